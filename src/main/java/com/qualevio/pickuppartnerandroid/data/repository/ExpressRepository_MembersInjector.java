/*
 * Sets the userManager field of an ExpressRepository that already exists, with a fresh provider
 * lookup on every injectMembers call. The write itself is handed to
 * BaseNetworkModel_MembersInjector, which accepts ExpressRepository because it extends
 * BaseNetworkModel. Calling it again replaces the earlier UserManager.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.ExpressRepository;

import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ExpressRepository_MembersInjector implements MembersInjector<ExpressRepository> {
  private final InjectionProvider<UserManager> userManagerProvider;

  public ExpressRepository_MembersInjector(InjectionProvider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ExpressRepository> create(
      InjectionProvider<UserManager> userManagerProvider) {
    return new ExpressRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(ExpressRepository instance) {
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
  }
}
