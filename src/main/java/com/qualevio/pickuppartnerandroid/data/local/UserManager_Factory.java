/*
 * Dagger factory for UserManager, which is built from a preferences DataStore. Each get reads the
 * store from its provider and passes it to newInstance, and the factory keeps no instance of its
 * own. create wraps a provider, and newInstance builds a UserManager straight from a store.
 */
package com.qualevio.pickuppartnerandroid.data.local;

import inject.InjectionProvider;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.user.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserManager_Factory implements Factory<UserManager> {
  private final InjectionProvider<DataStore<Preferences>> dataStoreProvider;

  public UserManager_Factory(InjectionProvider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static UserManager_Factory create(
      InjectionProvider<DataStore<Preferences>> dataStoreProvider) {
    return new UserManager_Factory(dataStoreProvider);
  }

  public static UserManager newInstance(DataStore<Preferences> dataStore) {
    return new UserManager(dataStore);
  }
}
