package com.qualevio.pickuppartnerandroid;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase;
import com.qualevio.pickuppartnerandroid.data.local.PackageDao;

import app.cache.LoggerAdapter;
import app.data.repository.PackageRepository;
import app.di.DatabaseModule;
import app.lookup.ComponentHolder;
import app.sms.NotificationHelper;
import app.sms.SmsUploadManager;
import app.user.UserManager;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

/**
 * Application-wide component. Each binding below is created at most once per instance of this
 * class and then reused.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  public final ApplicationContextModule contextModule;

  /**
   * Self reference handed to child builders, so they reach the same cached providers.
   */
  public final SingletonComponentImpl singletonComponent = this;

  public final Provider loggingInterceptorProvider;

  public final Provider dataStoreProvider;

  public final Provider userManagerProvider;

  public final Provider okHttpClientProvider;

  public final Provider gsonProvider;

  public final Provider retrofitProvider;

  public final Provider apiServiceProvider;

  public final Provider appDatabaseProvider;

  public final Provider packageRepositoryProvider;

  public final Provider smsUploadManagerProvider;

  public final Provider notificationHelperProvider;

  public final Provider pickupStationRepositoryProvider;

  public final Provider clipboardDetectionManagerProvider;

  public final Provider authRepositoryProvider;

  public final Provider roomPackageCacheProvider;

  public final Provider roomPackageRepositoryProvider;

  public final Provider remoteDataSourceProvider;

  public final Provider applicationContextHolderProvider;

  public final Provider expressRepositoryProvider;

  public SingletonComponentImpl(ApplicationContextModule contextModuleParam) {
    this.contextModule = contextModuleParam;
    // DoubleCheck.provider only wraps. A value is built on the first get() and that same instance
    // is returned afterwards, across threads too. Assignment order therefore need not follow
    // dependency order. Ids 0 to 18 are each used once here with last argument 0.
    this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
    this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
    this.packageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
    this.smsUploadManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
    this.notificationHelperProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    this.pickupStationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 12, 0));
    this.clipboardDetectionManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 11, 0));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 13, 0));
    this.roomPackageCacheProvider = DoubleCheck.provider(new SwitchingProvider(this, 15, 0));
    this.roomPackageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 14, 0));
    this.remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 16, 0));
    this.applicationContextHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 17, 0));
    this.expressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 18, 0));
  }

  // Builds a PackageDao from the component's singleton AppDatabase.
  public static PackageDao providePackageDao(SingletonComponentImpl singletonComponentImpl) {
    // The database comes from its cached provider, but DatabaseModule is asked for a new DAO on
    // every call. A null result throws NullPointerException.
    AppDatabase database = (AppDatabase) singletonComponentImpl.appDatabaseProvider.get();
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePackageDao(database));
  }

  @Override
  public PackageRepository packageRepository() {
    return (PackageRepository) packageRepositoryProvider.get();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No FragmentGetContextFix value is contributed, so Hilt keeps its default for that flag.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call, tied to this component.
    return new ComponentHolder(singletonComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new LoggerAdapter(3, false);
  }

  @Override
  public UserManager userManager() {
    return (UserManager) userManagerProvider.get();
  }

  @Override
  public SmsUploadManager smsUploadManager() {
    return (SmsUploadManager) smsUploadManagerProvider.get();
  }

  @Override
  public NotificationHelper notificationHelper() {
    return (NotificationHelper) notificationHelperProvider.get();
  }
}
