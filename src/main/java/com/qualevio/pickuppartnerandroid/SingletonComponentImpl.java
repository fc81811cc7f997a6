package com.qualevio.pickuppartnerandroid;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase;
import com.qualevio.pickuppartnerandroid.data.local.PackageDao;

import cache.ServiceBuilders;
import app.di.DatabaseModule;
import lookup.ActivityRetainedBuilders;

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

  public final Provider authInterceptorProvider;

  public final Provider turnstileApiServiceProvider;

  public final Provider authApiServiceProvider;

  public final Provider provideAuthOkHttpClientProvider;

  public final Provider packageDaoProvider;

  public final Provider provideAuthRetrofitProvider;

  public final Provider apiServiceProvider;

  public final Provider appDatabaseProvider;

  public final Provider packageInfoRepositoryProvider;

  public final Provider provideRetrofitProvider;

  public final Provider marketApiServiceProvider;

  public final Provider packageRepositoryProvider;

  public final Provider smsRepositoryProvider;

  public final Provider tabRepositoryProvider;

  public final Provider turnstileRepositoryProvider;

  public final Provider turnstileWsClientProvider;

  public final Provider provideUpdateRepositoryProvider;

  public final Provider provideUpdateWorkerOrchestratorProvider;

  public final Provider historyViewModelProvider;

  public SingletonComponentImpl(ApplicationContextModule contextModuleParam) {
    this.contextModule = contextModuleParam;
    // DoubleCheck.provider only wraps. A value is built on the first get() and that same instance
    // is returned afterwards, across threads too. Assignment order therefore need not follow
    // dependency order. Ids 0 to 18 are each used once here with last argument 0.
    this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    this.turnstileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
    this.authApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
    this.provideAuthOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
    this.packageDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
    this.provideAuthRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
    this.packageInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
    this.marketApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    this.packageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 12, 0));
    this.smsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 11, 0));
    this.tabRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 13, 0));
    this.turnstileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 15, 0));
    this.turnstileWsClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 14, 0));
    this.provideUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 16, 0));
    this.provideUpdateWorkerOrchestratorProvider = DoubleCheck.provider(new SwitchingProvider(this, 17, 0));
    this.historyViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this, 18, 0));
  }

  // Builds a PackageDao from the component's singleton AppDatabase.
  public static PackageDao packageDao(SingletonComponentImpl singletonComponentImpl) {
    // The database comes from its cached provider, but DatabaseModule is asked for a new DAO on
    // every call. A null result throws NullPointerException.
    AppDatabase database = (AppDatabase) singletonComponentImpl.appDatabaseProvider.get();
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePackageDao(database));
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No FragmentGetContextFix value is contributed, so Hilt keeps its default for that flag.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call, tied to this component.
    return new ActivityRetainedBuilders(singletonComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceBuilders(3, false);
  }
}
