/*
 * Builds SettingsViewModel objects under Dagger's Factory contract from eight providers, the
 * widest dependency set in this group. get() fetches a Context, a UserManager, a RemoteDataSource,
 * a RoomPackageRepository, an ApiService, an ApplicationContextHolder, an SmsUploadManager and a
 * PickupStationRepository, then passes them in that order to newInstance, which calls the
 * constructor. Several of these come from other factories here: UserRepository_Factory,
 * RoomRepository_Factory, SmsReader_Factory and SmsUploadManager_Factory. The factory keeps no
 * state besides the provider handles, and does no member injection after construction.
 */
package com.qualevio.pickuppartnerandroid.ui.tab;

import inject.InjectionProvider;

import android.content.Context;

import app.data.repository.PickupStationRepository;
import app.data.repository.RemoteDataSource;
import app.data.repository.RoomPackageRepository;
import app.sms.ApplicationContextHolder;
import app.sms.SmsUploadManager;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt ApplicationContext qualifier applies to the Context dependency, and the empty scope
 * means a new view model on every get().
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final InjectionProvider contextProvider;

  private final InjectionProvider userManagerProvider;

  // Its values are cast to RemoteDataSource, the type UserRepository_Factory produces.
  private final InjectionProvider userRepositoryProvider;

  private final InjectionProvider roomRepositoryProvider;

  private final InjectionProvider apiServiceProvider;

  // Its values are cast to ApplicationContextHolder, the type SmsReader_Factory produces.
  private final InjectionProvider smsReaderProvider;

  private final InjectionProvider smsUploadManagerProvider;

  private final InjectionProvider commonPickupStationRepositoryProvider;

  public SettingsViewModel_Factory(InjectionProvider contextProvider,
      InjectionProvider userManagerProvider, InjectionProvider userRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider apiServiceProvider,
      InjectionProvider smsReaderProvider, InjectionProvider smsUploadManagerProvider,
      InjectionProvider commonPickupStationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.smsReaderProvider = smsReaderProvider;
    this.smsUploadManagerProvider = smsUploadManagerProvider;
    this.commonPickupStationRepositoryProvider = commonPickupStationRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The eight providers are queried left to right in argument order, from context to pickup
    // station repository. A ClassCastException on one cast means the providers after it are never
    // asked.
    return newInstance((Context) contextProvider.get(), (UserManager) userManagerProvider.get(), (RemoteDataSource) userRepositoryProvider.get(), (RoomPackageRepository) roomRepositoryProvider.get(), (ApiService) apiServiceProvider.get(), (ApplicationContextHolder) smsReaderProvider.get(), (SmsUploadManager) smsUploadManagerProvider.get(), (PickupStationRepository) commonPickupStationRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(InjectionProvider contextProvider,
      InjectionProvider userManagerProvider, InjectionProvider userRepositoryProvider,
      InjectionProvider roomRepositoryProvider, InjectionProvider apiServiceProvider,
      InjectionProvider smsReaderProvider, InjectionProvider smsUploadManagerProvider,
      InjectionProvider commonPickupStationRepositoryProvider) {
    return new SettingsViewModel_Factory(contextProvider, userManagerProvider, userRepositoryProvider, roomRepositoryProvider, apiServiceProvider, smsReaderProvider, smsUploadManagerProvider, commonPickupStationRepositoryProvider);
  }

  // Parameter names mirror the provider fields, not the types: userRepository is a
  // RemoteDataSource and smsReader an ApplicationContextHolder. The order must stay aligned with
  // the constructor.
  public static SettingsViewModel newInstance(Context context, UserManager userManager,
      RemoteDataSource userRepository, RoomPackageRepository roomRepository, ApiService apiService,
      ApplicationContextHolder smsReader, SmsUploadManager smsUploadManager,
      PickupStationRepository commonPickupStationRepository) {
    return new SettingsViewModel(context, userManager, userRepository, roomRepository, apiService, smsReader, smsUploadManager, commonPickupStationRepository);
  }
}
