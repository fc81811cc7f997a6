/*
 * Creates StatsViewModel objects under Dagger's Factory contract. get() takes a PackageDao and a
 * PackageRepository from two providers and passes them, DAO first, to newInstance, which calls the
 * constructor. No scope is recorded, so each call builds a new view model.
 */
package com.qualevio.pickuppartnerandroid.ui.tab;

import inject.InjectionProvider;

import app.data.repository.PackageRepository;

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
public final class StatsViewModel_Factory implements Factory<StatsViewModel> {
  private final InjectionProvider packageDaoProvider;

  private final InjectionProvider packageRepositoryProvider;

  public StatsViewModel_Factory(InjectionProvider packageDaoProvider,
      InjectionProvider packageRepositoryProvider) {
    this.packageDaoProvider = packageDaoProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public StatsViewModel get() {
    // The DAO provider is queried before the repository provider because Java evaluates arguments
    // left to right. A failed cast on the DAO skips the repository lookup.
    return newInstance((PackageDao) packageDaoProvider.get(), (PackageRepository) packageRepositoryProvider.get());
  }

  public static StatsViewModel_Factory create(InjectionProvider packageDaoProvider,
      InjectionProvider packageRepositoryProvider) {
    return new StatsViewModel_Factory(packageDaoProvider, packageRepositoryProvider);
  }

  // Here the DAO comes first, the reverse of the order SmsUploadManager_Factory uses, so the order
  // must follow this constructor's signature.
  public static StatsViewModel newInstance(PackageDao packageDao,
      PackageRepository packageRepository) {
    return new StatsViewModel(packageDao, packageRepository);
  }
}
