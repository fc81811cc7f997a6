/*
 * Dagger factory for PickupStationRepository, built in two steps. First the constructor receives
 * an ApiService; then the BaseNetworkModel field injector sets userManager. create stores the two
 * providers and get runs both steps. newInstance covers only the first step, so a repository made
 * through newInstance alone has no userManager until it is injected.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.PickupStationRepository;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommonPickupStationRepository_Factory implements Factory<PickupStationRepository> {
  private final InjectionProvider<ApiService> apiServiceProvider;

  private final InjectionProvider<UserManager> userManagerProvider;

  public CommonPickupStationRepository_Factory(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PickupStationRepository get() {
    PickupStationRepository instance = newInstance(apiServiceProvider.get());
    // This runs after the constructor returns, so the repository's constructor code sees
    // userManager not yet injected; the call compiles only because PickupStationRepository extends
    // BaseNetworkModel.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static CommonPickupStationRepository_Factory create(
      InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    return new CommonPickupStationRepository_Factory(apiServiceProvider, userManagerProvider);
  }

  public static PickupStationRepository newInstance(ApiService apiService) {
    return new PickupStationRepository(apiService);
  }
}
