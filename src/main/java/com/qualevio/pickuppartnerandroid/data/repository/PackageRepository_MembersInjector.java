/*
 * Sets the inherited userManager field on a PackageRepository that already exists, leaving its
 * ApiService and DAO dependencies untouched. injectMembers fetches a UserManager from the provider
 * on every call and hands the write to BaseNetworkModel_MembersInjector. This is the same step
 * PackageRepository_Factory runs after construction.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.PackageRepository;

import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PackageRepository_MembersInjector implements MembersInjector<PackageRepository> {
  private final InjectionProvider<UserManager> userManagerProvider;

  public PackageRepository_MembersInjector(InjectionProvider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PackageRepository> create(
      InjectionProvider<UserManager> userManagerProvider) {
    return new PackageRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(PackageRepository instance) {
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
  }
}
