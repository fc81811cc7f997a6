/*
 * Builds SubscribeWaybillViewModel objects under Dagger's Factory contract. get() draws an
 * ExpressRepository and a PackageRepository from two providers and forwards both, in that order,
 * to newInstance, which calls the constructor. No member injection follows construction.
 */
package com.qualevio.pickuppartnerandroid.ui.subscribe;

import inject.InjectionProvider;

import app.data.repository.ExpressRepository;
import app.data.repository.PackageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so nothing here marks the view model as shared, and get() makes a
 * new one per call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscribeWaybillViewModel_Factory implements Factory<SubscribeWaybillViewModel> {
  private final InjectionProvider expressRepositoryProvider;

  private final InjectionProvider packageRepositoryProvider;

  public SubscribeWaybillViewModel_Factory(InjectionProvider expressRepositoryProvider,
      InjectionProvider packageRepositoryProvider) {
    this.expressRepositoryProvider = expressRepositoryProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public SubscribeWaybillViewModel get() {
    // The express provider is queried before the package provider because Java evaluates arguments
    // left to right.
    return newInstance((ExpressRepository) expressRepositoryProvider.get(), (PackageRepository) packageRepositoryProvider.get());
  }

  public static SubscribeWaybillViewModel_Factory create(
      InjectionProvider expressRepositoryProvider, InjectionProvider packageRepositoryProvider) {
    return new SubscribeWaybillViewModel_Factory(expressRepositoryProvider, packageRepositoryProvider);
  }

  // Both parameters are passed positionally, so their order must stay aligned with the view
  // model's constructor.
  public static SubscribeWaybillViewModel newInstance(ExpressRepository expressRepository,
      PackageRepository packageRepository) {
    return new SubscribeWaybillViewModel(expressRepository, packageRepository);
  }
}
