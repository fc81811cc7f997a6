/*
 * Dagger factory for PackageRepository, which combines the network ApiService with two local DAOs,
 * PackageDao and PendingOperationDao. get first constructs the repository from those three
 * providers, in that order. It then sets the repository's inherited userManager field through
 * BaseNetworkModel_MembersInjector. Every call reads all four providers and builds a new
 * repository, while newInstance performs the construction step alone.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.user.UserManager;

import app.data.repository.PackageRepository;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.local.PackageDao;
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PackageRepository_Factory implements Factory<PackageRepository> {
  private final InjectionProvider<ApiService> apiServiceProvider;

  private final InjectionProvider<PackageDao> packageDaoProvider;

  private final InjectionProvider<PendingOperationDao> pendingOperationDaoProvider;

  private final InjectionProvider<UserManager> userManagerProvider;

  public PackageRepository_Factory(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<PackageDao> packageDaoProvider,
      InjectionProvider<PendingOperationDao> pendingOperationDaoProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.packageDaoProvider = packageDaoProvider;
    this.pendingOperationDaoProvider = pendingOperationDaoProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PackageRepository get() {
    PackageRepository instance = newInstance(apiServiceProvider.get(), packageDaoProvider.get(), pendingOperationDaoProvider.get());
    // Field injection comes after construction, so no code inside the PackageRepository
    // constructor can see this UserManager.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static PackageRepository_Factory create(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<PackageDao> packageDaoProvider,
      InjectionProvider<PendingOperationDao> pendingOperationDaoProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    return new PackageRepository_Factory(apiServiceProvider, packageDaoProvider, pendingOperationDaoProvider, userManagerProvider);
  }

  public static PackageRepository newInstance(ApiService apiService, PackageDao packageDao,
      PendingOperationDao pendingOperationDao) {
    // The two DAOs have different types, so swapping them fails to compile; ApiService comes
    // first, as in the constructor.
    return new PackageRepository(apiService, packageDao, pendingOperationDao);
  }
}
