/*
 * Room row for the packages table, one row per package keyed by its string id, holding pickup
 * details, a status enum, timestamps stored as strings, and optional note, picker and visibility
 * columns.
 */
package com.qualevio.pickuppartnerandroid.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType

/**
 * ownerId is the only field with a default (null), so callers may omit it; every other column must
 * be passed explicitly, even the nullable ones.
 */
@Entity(tableName = "packages")
data class PackageEntity(
    @PrimaryKey val id: String,
    val pickupCode: String,
    val courierCompany: String,
    val pickupAddress: String,
    val arrivalTime: String,
    val senderInfo: String,
    val estimatedWeight: String,
    val status: PackageStatusType,
    val createdTime: String,
    val pickedUpTime: String?,
    val noteText: String?,
    val noteImage: String?,
    val noteImageUrl: String?,
    val pickupUserId: String?,
    val pickupUserDisplayName: String?,
    val visibleUserIds: String?,
    val ownerId: String? = null
)
