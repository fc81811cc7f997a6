/*
 * Injects the userManager field into a PickupStationRepository that was created elsewhere.
 * injectMembers takes a UserManager from the provider on each call and hands the write to
 * BaseNetworkModel_MembersInjector. The inherited userManager field is therefore the only member
 * it sets. The matching factory performs this same step right after construction.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.PickupStationRepository;

import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CommonPickupStationRepository_MembersInjector implements MembersInjector<PickupStationRepository> {
  private final InjectionProvider<UserManager> userManagerProvider;

  public CommonPickupStationRepository_MembersInjector(
      InjectionProvider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PickupStationRepository> create(
      InjectionProvider<UserManager> userManagerProvider) {
    return new CommonPickupStationRepository_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(PickupStationRepository instance) {
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
  }
}
