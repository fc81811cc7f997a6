/*
 * Assembles SmsUploadManager objects under Dagger's Factory contract from three providers: a
 * PackageRepository, a PackageDao and a UserManager. get() fetches all three and passes them in
 * that order to newInstance, which calls the constructor. Unlike the repository factories in this
 * set, it does no member injection afterwards, because the UserManager goes straight into the
 * constructor.
 */
package com.qualevio.pickuppartnerandroid.service;

import inject.InjectionProvider;

import app.data.repository.PackageRepository;
import app.sms.SmsUploadManager;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.local.PackageDao;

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
public final class SmsUploadManager_Factory implements Factory<SmsUploadManager> {
  private final InjectionProvider packageRepositoryProvider;

  private final InjectionProvider packageDaoProvider;

  private final InjectionProvider userManagerProvider;

  public SmsUploadManager_Factory(InjectionProvider packageRepositoryProvider,
      InjectionProvider packageDaoProvider, InjectionProvider userManagerProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.packageDaoProvider = packageDaoProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SmsUploadManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order
    // repository, DAO, user manager. A cast failure on an earlier one stops the later ones from
    // being queried.
    return newInstance((PackageRepository) packageRepositoryProvider.get(), (PackageDao) packageDaoProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static SmsUploadManager_Factory create(InjectionProvider packageRepositoryProvider,
      InjectionProvider packageDaoProvider, InjectionProvider userManagerProvider) {
    return new SmsUploadManager_Factory(packageRepositoryProvider, packageDaoProvider, userManagerProvider);
  }

  // The parameter order must match the constructor, since all three are passed through
  // positionally.
  public static SmsUploadManager newInstance(PackageRepository packageRepository,
      PackageDao packageDao, UserManager userManager) {
    return new SmsUploadManager(packageRepository, packageDao, userManager);
  }
}
