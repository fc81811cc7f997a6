/*
 * Supplies RemoteDataSource objects under Dagger's Factory contract. get() builds the object from
 * an ApiService alone and then sets its UserManager through BaseNetworkModel_MembersInjector. This
 * follows the same construct-then-inject order as RoomRepository_Factory.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import app.data.repository.RemoteDataSource;
import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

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
public final class UserRepository_Factory implements Factory<RemoteDataSource> {
  private final InjectionProvider apiServiceProvider;

  private final InjectionProvider userManagerProvider;

  public UserRepository_Factory(InjectionProvider apiServiceProvider,
      InjectionProvider userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RemoteDataSource get() {
    // The ApiService provider is queried first. A wrong type there fails with ClassCastException
    // before the UserManager provider is touched.
    RemoteDataSource instance = newInstance((ApiService) apiServiceProvider.get());
    // The constructor has no UserManager parameter, so this write is what gives the returned
    // instance one.
    BaseNetworkModel_MembersInjector.injectUserManager(instance, (UserManager) userManagerProvider.get());
    return instance;
  }

  public static UserRepository_Factory create(InjectionProvider apiServiceProvider,
      InjectionProvider userManagerProvider) {
    return new UserRepository_Factory(apiServiceProvider, userManagerProvider);
  }

  // Constructs only; this path does no member injection, unlike get().
  public static RemoteDataSource newInstance(ApiService apiService) {
    return new RemoteDataSource(apiService);
  }
}
