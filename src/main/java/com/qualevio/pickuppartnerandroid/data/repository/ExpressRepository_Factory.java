/*
 * Dagger factory for ExpressRepository. get builds the repository from an ApiService, then sets
 * its inherited userManager field through BaseNetworkModel_MembersInjector. Both providers are
 * read on every call, so each get returns a new repository holding whatever UserManager that
 * provider yields.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.ExpressRepository;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressRepository_Factory implements Factory<ExpressRepository> {
  private final InjectionProvider<ApiService> apiServiceProvider;

  private final InjectionProvider<UserManager> userManagerProvider;

  public ExpressRepository_Factory(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ExpressRepository get() {
    // A repository made by newInstance alone has userManager uninjected until the next line, or
    // ExpressRepository_MembersInjector, sets it.
    ExpressRepository instance = newInstance(apiServiceProvider.get());
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static ExpressRepository_Factory create(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    return new ExpressRepository_Factory(apiServiceProvider, userManagerProvider);
  }

  public static ExpressRepository newInstance(ApiService apiService) {
    return new ExpressRepository(apiService);
  }
}
