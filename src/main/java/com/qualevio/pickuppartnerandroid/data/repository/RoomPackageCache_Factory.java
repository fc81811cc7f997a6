/*
 * Dagger factory for RoomPackageCache, which takes no dependencies and holds no fields. get just
 * calls newInstance, so each call constructs a separate cache. Sharing the factory object
 * therefore does not share the cache.
 */
package com.qualevio.pickuppartnerandroid.data.repository;

import app.data.repository.PackageCacheFactoryHolder;
import app.data.repository.RoomPackageCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RoomPackageCache_Factory implements Factory<RoomPackageCache> {
  @Override
  public RoomPackageCache get() {
    return newInstance();
  }

  public static RoomPackageCache_Factory create() {
    // Returns the one shared factory that PackageCacheFactoryHolder holds. get() needs no
    // dependencies.
    return PackageCacheFactoryHolder.INSTANCE;
  }

  public static RoomPackageCache newInstance() {
    return new RoomPackageCache();
  }
}
