/*
 * Sets the UserManager on a RemoteDataSource that already exists, under Dagger's MembersInjector
 * contract. It delegates the write to BaseNetworkModel_MembersInjector, as
 * UserRepository_Factory.get does after construction.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.data.repository.RemoteDataSource;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_MembersInjector implements MembersInjector<RemoteDataSource> {
  private final InjectionProvider userManagerProvider;

  public UserRepository_MembersInjector(InjectionProvider userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<RemoteDataSource> create(
      InjectionProvider userManagerProvider) {
    return new UserRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(RemoteDataSource instance) {
    // Asks the provider afresh on every call rather than caching a UserManager in this object, so
    // any reuse of one instance is up to the provider.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, (UserManager) userManagerProvider.get());
  }
}
