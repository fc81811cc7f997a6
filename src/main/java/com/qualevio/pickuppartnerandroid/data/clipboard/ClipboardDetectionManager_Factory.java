/*
 * Builds ClipboardDetectionManager objects for Dagger from five providers: an application Context,
 * UserManager, PackageDao, PackageRepository and PickupStationRepository. A component makes the
 * factory through create and then calls get. get pulls one value from each provider and passes
 * them to newInstance, the only place that calls the constructor. Because newInstance is static,
 * other code can build the manager straight from ready values, without any providers.
 */
package com.qualevio.pickuppartnerandroid.data.clipboard;

import android.content.Context;

import app.data.repository.PackageRepository;
import app.data.repository.PickupStationRepository;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.local.PackageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.InjectionProvider;

/**
 * The qualifier metadata tags the Context dependency with Hilt's ApplicationContext qualifier, and
 * the scope metadata records the singleton scope; neither changes what get does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ClipboardDetectionManager_Factory implements Factory<ClipboardDetectionManager> {
  private final InjectionProvider<Context> contextProvider;

  private final InjectionProvider<UserManager> userManagerProvider;

  private final InjectionProvider<PackageDao> packageDaoProvider;

  private final InjectionProvider<PackageRepository> packageRepositoryProvider;

  private final InjectionProvider<PickupStationRepository> commonPickupStationRepositoryProvider;

  public ClipboardDetectionManager_Factory(InjectionProvider<Context> contextProvider,
      InjectionProvider<UserManager> userManagerProvider,
      InjectionProvider<PackageDao> packageDaoProvider,
      InjectionProvider<PackageRepository> packageRepositoryProvider,
      InjectionProvider<PickupStationRepository> commonPickupStationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.packageDaoProvider = packageDaoProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.commonPickupStationRepositoryProvider = commonPickupStationRepositoryProvider;
  }

  @Override
  public ClipboardDetectionManager get() {
    // The factory keeps no instance, so every call asks all five providers, in argument order, and
    // constructs a new manager; whether the dependencies are shared depends only on what each
    // provider returns.
    return newInstance(contextProvider.get(), userManagerProvider.get(), packageDaoProvider.get(), packageRepositoryProvider.get(), commonPickupStationRepositoryProvider.get());
  }

  public static ClipboardDetectionManager_Factory create(
      InjectionProvider<Context> contextProvider,
      InjectionProvider<UserManager> userManagerProvider,
      InjectionProvider<PackageDao> packageDaoProvider,
      InjectionProvider<PackageRepository> packageRepositoryProvider,
      InjectionProvider<PickupStationRepository> commonPickupStationRepositoryProvider) {
    return new ClipboardDetectionManager_Factory(contextProvider, userManagerProvider, packageDaoProvider, packageRepositoryProvider, commonPickupStationRepositoryProvider);
  }

  public static ClipboardDetectionManager newInstance(Context context, UserManager userManager,
      PackageDao packageDao, PackageRepository packageRepository,
      PickupStationRepository commonPickupStationRepository) {
    // The argument order must match the constructor's parameter order; all five types differ, so a
    // swap fails to compile rather than passing the wrong object.
    return new ClipboardDetectionManager(context, userManager, packageDao, packageRepository, commonPickupStationRepository);
  }
}
