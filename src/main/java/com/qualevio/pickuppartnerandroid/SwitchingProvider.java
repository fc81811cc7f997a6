package com.qualevio.pickuppartnerandroid;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.gson.Gson;
import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;
import com.qualevio.pickuppartnerandroid.data.local.AppDatabase;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;
import com.qualevio.pickuppartnerandroid.data.repository.CommonPickupStationRepository_Factory;
import com.qualevio.pickuppartnerandroid.data.repository.ExpressRepository_Factory;
import com.qualevio.pickuppartnerandroid.data.repository.LoginRepository_Factory;
import com.qualevio.pickuppartnerandroid.data.repository.PackageRepository_Factory;
import com.qualevio.pickuppartnerandroid.data.repository.RoomRepository_Factory;
import com.qualevio.pickuppartnerandroid.data.repository.UserRepository_Factory;
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel;
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel;
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.user.UserManager;

import retrofit2.Retrofit;

import app.data.repository.AuthRepository;
import app.data.repository.RoomPackageRepository;
import app.data.repository.RemoteDataSource;
import repository.PackageRepository;
import app.data.repository.PickupStationRepository;
import app.data.repository.RoomPackageCache;
import app.data.repository.ExpressRepository;

import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.di.PreferencesModule;

import app.sms.SmsUploadManager;
import app.sms.NotificationHelper;
import app.sms.ApplicationContextHolder;

/**
 * One Provider class for many bindings, picked by id and index. Id 0 builds services and
 * repositories; every other id builds view models.
 */
public final class SwitchingProvider implements Provider {
    public final int id;
    public final int index;
    public final SingletonComponentImpl singletonImpl;

    /**
     * Argument order is component, index, id, unlike the field order. Swapping index and id picks
     * the wrong binding or throws AssertionError.
     */
    public SwitchingProvider(SingletonComponentImpl singletonImpl, int index, int id) {
        this.id = id;
        this.singletonImpl = singletonImpl;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    DatabaseModule databaseModule = DatabaseModule.INSTANCE;
                    NetworkModule networkModule = NetworkModule.INSTANCE;
                    SingletonComponentImpl component = this.singletonImpl;
                    int providerIndex = this.index;
                    switch (providerIndex) {
                        case 0:
                            // The package repository takes the API service, the package DAO and a
                            // pending-operation DAO from the database. Its UserManager is set
                            // afterwards by field injection, so its constructor cannot rely on it.
                            PackageRepository packageRepository = PackageRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get(), SingletonComponentImpl.providePackageDao(component), Preconditions.checkNotNullFromProvides(databaseModule.providePendingOperationDao((AppDatabase) component.appDatabaseProvider.get())));
                            BaseNetworkModel_MembersInjector.injectUserManager(packageRepository, (UserManager) component.userManagerProvider.get());
                            return packageRepository;
                        case 1:
                            // Network chain: ApiService (1) needs Retrofit (2). Retrofit needs
                            // OkHttpClient (3) and Gson (7). OkHttpClient needs the logging
                            // interceptor (4) and UserManager (5), which needs the DataStore (6).
                            // checkNotNullFromProvides throws if a module returns null.
                            return (ApiService) Preconditions.checkNotNullFromProvides(networkModule.provideApiService((Retrofit) component.retrofitProvider.get()));
                        case 2:
                            return (Retrofit) Preconditions.checkNotNullFromProvides(networkModule.provideRetrofit((OkHttpClient) component.okHttpClientProvider.get(), (Gson) component.gsonProvider.get()));
                        case 3:
                            return (OkHttpClient) Preconditions.checkNotNullFromProvides(networkModule.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (HttpLoggingInterceptor) component.loggingInterceptorProvider.get(), (UserManager) component.userManagerProvider.get()));
                        case 4:
                            return (HttpLoggingInterceptor) Preconditions.checkNotNullFromProvides(networkModule.provideLoggingInterceptor());
                        case 5:
                            // Built directly around the DataStore, with no module call and no null
                            // check.
                            return new UserManager((DataStore) component.dataStoreProvider.get());
                        case 6:
                            return (DataStore<Preferences>) Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)));
                        case 7:
                            return (Gson) Preconditions.checkNotNullFromProvides(networkModule.provideGson());
                        case 8:
                            return (AppDatabase) Preconditions.checkNotNullFromProvides(databaseModule.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)));
                        case 9:
                            // Pulls the package repository, so it triggers the network and
                            // database chains from cases 0, 1 and 8.
                            return new SmsUploadManager((PackageRepository) component.packageRepositoryProvider.get(), SingletonComponentImpl.providePackageDao(component), (UserManager) component.userManagerProvider.get());
                        case 10:
                            return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                        case 11:
                            // Needs the context, UserManager, package DAO, package repository and
                            // pickup-station repository, so it reaches almost every other binding
                            // in this switch.
                            return new ClipboardDetectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (UserManager) component.userManagerProvider.get(), SingletonComponentImpl.providePackageDao(component), (PackageRepository) component.packageRepositoryProvider.get(), (PickupStationRepository) component.pickupStationRepositoryProvider.get());
                        case 12:
                            PickupStationRepository pickupStationRepository = CommonPickupStationRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get());
                            BaseNetworkModel_MembersInjector.injectUserManager(pickupStationRepository, (UserManager) component.userManagerProvider.get());
                            return pickupStationRepository;
                        case 13:
                            // The login factory's result is exposed as AuthRepository. Like the
                            // other repositories here, it gets UserManager after construction.
                            AuthRepository authRepository = LoginRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                            BaseNetworkModel_MembersInjector.injectUserManager(authRepository, (UserManager) component.userManagerProvider.get());
                            return authRepository;
                        case 14:
                            RoomPackageRepository roomPackageRepository = RoomRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get(), (RoomPackageCache) component.roomPackageCacheProvider.get());
                            BaseNetworkModel_MembersInjector.injectUserManager(roomPackageRepository, (UserManager) component.userManagerProvider.get());
                            return roomPackageRepository;
                        case 15:
                            return new RoomPackageCache();
                        case 16:
                            RemoteDataSource remoteDataSource = UserRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get());
                            BaseNetworkModel_MembersInjector.injectUserManager(remoteDataSource, (UserManager) component.userManagerProvider.get());
                            return remoteDataSource;
                        case 17:
                            return new ApplicationContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                        case 18:
                            ExpressRepository expressRepository = ExpressRepository_Factory.newInstance((ApiService) component.apiServiceProvider.get());
                            BaseNetworkModel_MembersInjector.injectUserManager(expressRepository, (UserManager) component.userManagerProvider.get());
                            return expressRepository;
                        // Only indexes 0–18 exist. A new binding needs a case here and a matching
                        // index where the component creates its provider.
                        default:
                            throw new AssertionError(providerIndex);
                    }
                }
            // Covers every id other than 0, not just 1.
            default:
                {
                    SingletonComponentImpl component = this.singletonImpl;
                    int providerIndex = this.index;
                    // Indexes 0–7 follow the same order as the view-model keys in
                    // ActivityComponentImpl.getViewModelKeys.
                    if (providerIndex == 0) {
                        return new BackgroundViewModel((UserManager) component.userManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                    }
                    if (providerIndex == 1) {
                        return new LoginViewModel((AuthRepository) component.authRepositoryProvider.get(), (UserManager) component.userManagerProvider.get());
                    }
                    if (providerIndex == 2) {
                        // Pending and Picked view models take identical dependencies, in the same
                        // order.
                        return new PendingViewModel((PackageRepository) component.packageRepositoryProvider.get(), (RoomPackageRepository) component.roomPackageRepositoryProvider.get(), (RoomPackageCache) component.roomPackageCacheProvider.get(), (UserManager) component.userManagerProvider.get(), SingletonComponentImpl.providePackageDao(component));
                    }
                    if (providerIndex == 3) {
                        return new PickedViewModel((PackageRepository) component.packageRepositoryProvider.get(), (RoomPackageRepository) component.roomPackageRepositoryProvider.get(), (RoomPackageCache) component.roomPackageCacheProvider.get(), (UserManager) component.userManagerProvider.get(), SingletonComponentImpl.providePackageDao(component));
                    }
                    if (providerIndex == 4) {
                        return new RoomViewModel((RoomPackageRepository) component.roomPackageRepositoryProvider.get(), (UserManager) component.userManagerProvider.get());
                    }
                    if (providerIndex == 5) {
                        // Takes eight dependencies. SmsUploadManager and the repositories bring in
                        // the full network and database chains on first use.
                        return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (UserManager) component.userManagerProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get(), (RoomPackageRepository) component.roomPackageRepositoryProvider.get(), (ApiService) component.apiServiceProvider.get(), (ApplicationContextHolder) component.applicationContextHolderProvider.get(), (SmsUploadManager) component.smsUploadManagerProvider.get(), (PickupStationRepository) component.pickupStationRepositoryProvider.get());
                    }
                    if (providerIndex == 6) {
                        return new StatsViewModel(SingletonComponentImpl.providePackageDao(component), (PackageRepository) component.packageRepositoryProvider.get());
                    }
                    if (providerIndex == 7) {
                        return new SubscribeWaybillViewModel((ExpressRepository) component.expressRepositoryProvider.get(), (PackageRepository) component.packageRepositoryProvider.get());
                    }
                    // Thrown for any index outside 0–7 under a non-zero id.
                    throw new AssertionError(providerIndex);
                }
        }
    }
}
