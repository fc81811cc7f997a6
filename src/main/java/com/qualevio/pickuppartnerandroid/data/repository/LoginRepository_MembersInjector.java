/*
 * Injects only the userManager field into an AuthRepository that already exists. Each
 * injectMembers call fetches a UserManager from the provider and passes it to
 * BaseNetworkModel_MembersInjector.injectUserManager, which compiles because AuthRepository
 * extends BaseNetworkModel. LoginRepository_Factory performs the same write right after it
 * constructs a repository.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.AuthRepository;

import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoginRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final InjectionProvider<UserManager> userManagerProvider;

  public LoginRepository_MembersInjector(InjectionProvider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AuthRepository> create(
      InjectionProvider<UserManager> userManagerProvider) {
    return new LoginRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(AuthRepository instance) {
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
  }
}
