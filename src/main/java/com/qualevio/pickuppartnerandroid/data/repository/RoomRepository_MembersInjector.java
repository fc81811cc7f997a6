/*
 * Writes a UserManager into an already built RoomPackageRepository under Dagger's MembersInjector
 * contract. It holds a single provider and hands the write to BaseNetworkModel_MembersInjector.
 * RoomRepository_Factory.get performs the same step right after construction.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.data.repository.RoomPackageRepository;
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
public final class RoomRepository_MembersInjector implements MembersInjector<RoomPackageRepository> {
  private final InjectionProvider userManagerProvider;

  public RoomRepository_MembersInjector(InjectionProvider userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<RoomPackageRepository> create(
      InjectionProvider userManagerProvider) {
    return new RoomRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(RoomPackageRepository instance) {
    // The provider is asked once per call, so injecting into two repositories makes two get()
    // requests. Whether both receive the same UserManager depends on that provider.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, (UserManager) userManagerProvider.get());
  }
}
