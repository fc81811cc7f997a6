/*
 * Builds RoomPackageRepository objects under Dagger's Factory contract from three
 * InjectionProvider handles. On each get() it pulls an ApiService and a RoomPackageCache and
 * builds the repository through newInstance. It then writes a UserManager into that repository
 * through BaseNetworkModel_MembersInjector before returning it, so get() never hands out a
 * repository without that member set. create is a static twin of the constructor.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.data.repository.RoomPackageCache;
import app.data.repository.RoomPackageRepository;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomRepository_Factory implements Factory<RoomPackageRepository> {
  private final InjectionProvider apiServiceProvider;

  private final InjectionProvider roomPackageCacheProvider;

  private final InjectionProvider userManagerProvider;

  public RoomRepository_Factory(InjectionProvider apiServiceProvider,
      InjectionProvider roomPackageCacheProvider, InjectionProvider userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.roomPackageCacheProvider = roomPackageCacheProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RoomPackageRepository get() {
    // Each provider result is cast without a check, so a provider that yields some other type
    // throws ClassCastException here, before any repository exists.
    RoomPackageRepository instance = newInstance((ApiService) apiServiceProvider.get(), (RoomPackageCache) roomPackageCacheProvider.get());
    // Runs after construction because it writes into the finished object. The constructor takes no
    // UserManager, so this is the only place in get() that supplies one.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, (UserManager) userManagerProvider.get());
    return instance;
  }

  public static RoomRepository_Factory create(InjectionProvider apiServiceProvider,
      InjectionProvider roomPackageCacheProvider, InjectionProvider userManagerProvider) {
    return new RoomRepository_Factory(apiServiceProvider, roomPackageCacheProvider, userManagerProvider);
  }

  // Builds the repository without member injection, so a caller that uses this directly must set
  // the user manager itself, for example through RoomRepository_MembersInjector.
  public static RoomPackageRepository newInstance(ApiService apiService,
      RoomPackageCache roomPackageCache) {
    return new RoomPackageRepository(apiService, roomPackageCache);
  }
}
