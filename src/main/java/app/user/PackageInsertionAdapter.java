/*
 * Maps a PackageEntity onto the 17 columns of the packages table for Room's insert adapter. Room
 * compiles the SQL from createQuery and calls bind for each entity, so the slot numbers in bind
 * must follow the column list there. Because of OR REPLACE, a conflicting insert overwrites the
 * existing row instead of failing, so the same call can add new packages and update existing ones.
 */
package app.user;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

public final class PackageInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Used only to reach the DAO's status converter.
     */
    public final PackageDaoImpl dao;

    public PackageInsertionAdapter(PackageDaoImpl packageDaoImpl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = packageDaoImpl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PackageEntity packageEntity = (PackageEntity) obj;
        // Slots 1 to 9 are bound with no null check, so these getters must return values. Slot 8
        // holds the status as the integer produced by the converter.
        supportSQLiteStatement.bindString(1, packageEntity.getId());
        supportSQLiteStatement.bindString(2, packageEntity.getPickupCode());
        supportSQLiteStatement.bindString(3, packageEntity.getCourierCompany());
        supportSQLiteStatement.bindString(4, packageEntity.getPickupAddress());
        supportSQLiteStatement.bindString(5, packageEntity.getArrivalTime());
        supportSQLiteStatement.bindString(6, packageEntity.getSenderInfo());
        supportSQLiteStatement.bindString(7, packageEntity.getEstimatedWeight());
        supportSQLiteStatement.bindLong(8, this.dao.statusConverter.fromStatus(packageEntity.getStatus()));
        supportSQLiteStatement.bindString(9, packageEntity.getCreatedTime());
        // Slots 10 to 17 are optional, and each binds SQL NULL when its getter returns null.
        if (packageEntity.getPickedUpTime() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, packageEntity.getPickedUpTime());
        }
        if (packageEntity.getNoteText() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, packageEntity.getNoteText());
        }
        if (packageEntity.getNoteImage() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, packageEntity.getNoteImage());
        }
        if (packageEntity.getNoteImageUrl() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, packageEntity.getNoteImageUrl());
        }
        if (packageEntity.getPickupUserId() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, packageEntity.getPickupUserId());
        }
        if (packageEntity.getPickupUserDisplayName() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, packageEntity.getPickupUserDisplayName());
        }
        if (packageEntity.getVisibleUserIds() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, packageEntity.getVisibleUserIds());
        }
        if (packageEntity.getOwnerId() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, packageEntity.getOwnerId());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR REPLACE, any row that conflicts on a key is deleted and the new row is written,
        // so inserting an entity whose id already exists overwrites that row.
        return "INSERT OR REPLACE INTO `packages` (`id`,`pickupCode`,`courierCompany`,`pickupAddress`,`arrivalTime`,`senderInfo`,`estimatedWeight`,`status`,`createdTime`,`pickedUpTime`,`noteText`,`noteImage`,`noteImageUrl`,`pickupUserId`,`pickupUserDisplayName`,`visibleUserIds`,`ownerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
