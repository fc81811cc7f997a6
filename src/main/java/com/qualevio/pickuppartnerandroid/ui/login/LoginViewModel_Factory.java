/*
 * Creates LoginViewModel objects under Dagger's Factory contract. get() takes an AuthRepository
 * and a UserManager from two providers and passes them to newInstance, which calls the constructor
 * with both.
 */
package com.qualevio.pickuppartnerandroid.ui.login;

import inject.InjectionProvider;

import app.data.repository.AuthRepository;
import app.user.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded here, unlike the repository and service factories in this set, and each
 * get() constructs a new LoginViewModel.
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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final InjectionProvider loginRepositoryProvider;

  private final InjectionProvider userManagerProvider;

  public LoginViewModel_Factory(InjectionProvider loginRepositoryProvider,
      InjectionProvider userManagerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider field is named loginRepositoryProvider, but its value is cast to
    // AuthRepository. A provider yielding any other type throws ClassCastException.
    return newInstance((AuthRepository) loginRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static LoginViewModel_Factory create(InjectionProvider loginRepositoryProvider,
      InjectionProvider userManagerProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, userManagerProvider);
  }

  public static LoginViewModel newInstance(AuthRepository loginRepository,
      UserManager userManager) {
    return new LoginViewModel(loginRepository, userManager);
  }
}
