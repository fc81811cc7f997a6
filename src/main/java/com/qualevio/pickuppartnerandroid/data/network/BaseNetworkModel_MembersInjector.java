/*
 * Fills the userManager field of a BaseNetworkModel that is already constructed. injectMembers
 * takes a UserManager from the provider on each call. The static injectUserManager does the plain
 * field write, and the repository factories call it directly right after construction for each
 * subclass.
 */
package com.qualevio.pickuppartnerandroid.data.network;

import inject.InjectionProvider;

import app.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseNetworkModel_MembersInjector implements MembersInjector<BaseNetworkModel> {
  private final InjectionProvider<UserManager> userManagerProvider;

  public BaseNetworkModel_MembersInjector(InjectionProvider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BaseNetworkModel> create(
      InjectionProvider<UserManager> userManagerProvider) {
    return new BaseNetworkModel_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(BaseNetworkModel instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  @InjectedFieldSignature("com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel.userManager")
  public static void injectUserManager(BaseNetworkModel instance, UserManager userManager) {
    // Overwrites any earlier value; the field must be non-private and reachable from this package
    // for this write to compile.
    instance.userManager = userManager;
  }
}
