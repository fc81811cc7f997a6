/*
 * Exposes one RoomPackageCache_Factory, created once when this class is initialized and then
 * shared by every reader.
 */
package app.data.repository;

import com.qualevio.pickuppartnerandroid.data.repository.RoomPackageCache_Factory;

public abstract class PackageCacheFactoryHolder {
    public static final RoomPackageCache_Factory INSTANCE = new RoomPackageCache_Factory();
}
