/*
 * Constructs PickedViewModel objects under Dagger's Factory contract, using the same five
 * dependencies as PendingViewModel_Factory. get() pulls a PackageRepository, a
 * RoomPackageRepository, a RoomPackageCache, a UserManager and a PackageDao, and passes them in
 * that order to newInstance, which calls the constructor. The factory holds only the provider
 * handles, so every get() yields a new view model, and nothing is injected after construction.
 */
package com.qualevio.pickuppartnerandroid.ui.tab;

import inject.InjectionProvider;

import app.data.repository.PackageRepository;
import app.data.repository.RoomPackageCache;
import app.data.repository.RoomPackageRepository;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.local.PackageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickedViewModel_Factory implements Factory<PickedViewModel> {
  private final InjectionProvider packageRepositoryProvider;

  // This is the provider whose RoomPackageRepository values come from the construct-then-inject
  // path in RoomRepository_Factory.
  private final InjectionProvider roomRepositoryProvider;

  private final InjectionProvider roomPackageCacheProvider;

  private final InjectionProvider userManagerProvider;

  private final InjectionProvider packageDaoProvider;

  public PickedViewModel_Factory(InjectionProvider packageRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider roomPackageCacheProvider,
      InjectionProvider userManagerProvider, InjectionProvider packageDaoProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.roomPackageCacheProvider = roomPackageCacheProvider;
    this.userManagerProvider = userManagerProvider;
    this.packageDaoProvider = packageDaoProvider;
  }

  @Override
  public PickedViewModel get() {
    // Java evaluates the arguments left to right, so the package repository provider is asked
    // first and the DAO provider last. A failed cast ends the call before the remaining providers
    // run.
    return newInstance((PackageRepository) packageRepositoryProvider.get(), (RoomPackageRepository) roomRepositoryProvider.get(), (RoomPackageCache) roomPackageCacheProvider.get(), (UserManager) userManagerProvider.get(), (PackageDao) packageDaoProvider.get());
  }

  public static PickedViewModel_Factory create(InjectionProvider packageRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider roomPackageCacheProvider,
      InjectionProvider userManagerProvider, InjectionProvider packageDaoProvider) {
    return new PickedViewModel_Factory(packageRepositoryProvider, roomRepositoryProvider, roomPackageCacheProvider, userManagerProvider, packageDaoProvider);
  }

  // Mirrors the constructor's parameter list one for one, so any change there must be repeated
  // here and in get().
  public static PickedViewModel newInstance(PackageRepository packageRepository,
      RoomPackageRepository roomRepository, RoomPackageCache roomPackageCache,
      UserManager userManager, PackageDao packageDao) {
    return new PickedViewModel(packageRepository, roomRepository, roomPackageCache, userManager, packageDao);
  }
}
