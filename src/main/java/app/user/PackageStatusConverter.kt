/*
 * Stores package status enum values as their ordinal integers, so reordering the entries changes
 * what stored numbers mean.
 */
package app.user

import androidx.room.TypeConverter
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType

class PackageStatusConverter {
    @TypeConverter
    fun fromStatus(status: PackageStatusType): Int = status.ordinal

    @TypeConverter
    fun toStatus(value: Int): PackageStatusType =
        PackageStatusType.entries[value]
}
