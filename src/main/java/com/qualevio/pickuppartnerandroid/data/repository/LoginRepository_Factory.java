/*
 * Dagger factory whose product type is AuthRepository. get constructs the repository from an
 * ApiService and a Context carrying the ApplicationContext qualifier. It then injects the
 * inherited userManager field through BaseNetworkModel_MembersInjector. All three providers are
 * read on each call, so every get yields a new instance.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import inject.InjectionProvider;

import android.content.Context;

import app.user.UserManager;

import app.data.repository.AuthRepository;

import com.qualevio.pickuppartnerandroid.data.api.ApiService;
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LoginRepository_Factory implements Factory<AuthRepository> {
  private final InjectionProvider<ApiService> apiServiceProvider;

  private final InjectionProvider<Context> contextProvider;

  private final InjectionProvider<UserManager> userManagerProvider;

  public LoginRepository_Factory(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<Context> contextProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // The two providers are read in argument order, ApiService first and then Context. userManager
    // is set only after the constructor has returned, so the constructor cannot rely on it.
    AuthRepository instance = newInstance(apiServiceProvider.get(), contextProvider.get());
    BaseNetworkModel_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static LoginRepository_Factory create(InjectionProvider<ApiService> apiServiceProvider,
      InjectionProvider<Context> contextProvider,
      InjectionProvider<UserManager> userManagerProvider) {
    return new LoginRepository_Factory(apiServiceProvider, contextProvider, userManagerProvider);
  }

  public static AuthRepository newInstance(ApiService apiService, Context context) {
    return new AuthRepository(apiService, context);
  }
}
