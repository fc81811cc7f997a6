/*
 * Builds PendingViewModel objects under Dagger's Factory contract from five providers. get() draws
 * a PackageRepository, a RoomPackageRepository, a RoomPackageCache, a UserManager and a
 * PackageDao, then passes all five to newInstance in that order, which calls the constructor. The
 * view model therefore receives both the network-side repository and the local cache and DAO
 * through one call, with no member injection afterwards. Its dependency list is the same as
 * PickedViewModel_Factory's.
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
public final class PendingViewModel_Factory implements Factory<PendingViewModel> {
  private final InjectionProvider packageRepositoryProvider;

  // Supplies RoomPackageRepository objects, the type RoomRepository_Factory builds with its user
  // manager already set.
  private final InjectionProvider roomRepositoryProvider;

  private final InjectionProvider roomPackageCacheProvider;

  private final InjectionProvider userManagerProvider;

  private final InjectionProvider packageDaoProvider;

  public PendingViewModel_Factory(InjectionProvider packageRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider roomPackageCacheProvider,
      InjectionProvider userManagerProvider, InjectionProvider packageDaoProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.roomPackageCacheProvider = roomPackageCacheProvider;
    this.userManagerProvider = userManagerProvider;
    this.packageDaoProvider = packageDaoProvider;
  }

  @Override
  public PendingViewModel get() {
    // The five providers are queried left to right, in the order the arguments appear. A
    // ClassCastException on one cast stops the providers after it from being queried.
    return newInstance((PackageRepository) packageRepositoryProvider.get(), (RoomPackageRepository) roomRepositoryProvider.get(), (RoomPackageCache) roomPackageCacheProvider.get(), (UserManager) userManagerProvider.get(), (PackageDao) packageDaoProvider.get());
  }

  public static PendingViewModel_Factory create(InjectionProvider packageRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider roomPackageCacheProvider,
      InjectionProvider userManagerProvider, InjectionProvider packageDaoProvider) {
    return new PendingViewModel_Factory(packageRepositoryProvider, roomRepositoryProvider, roomPackageCacheProvider, userManagerProvider, packageDaoProvider);
  }

  // All five arguments are positional. Swapping two parameters of the same kind would break only
  // if the constructor's order changed with it, so keep them aligned.
  public static PendingViewModel newInstance(PackageRepository packageRepository,
      RoomPackageRepository roomRepository, RoomPackageCache roomPackageCache,
      UserManager userManager, PackageDao packageDao) {
    return new PendingViewModel(packageRepository, roomRepository, roomPackageCache, userManager, packageDao);
  }
}
