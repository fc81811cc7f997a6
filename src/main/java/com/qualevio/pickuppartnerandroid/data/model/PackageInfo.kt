/*
 * Holds one pickup parcel as a record whose fields are fixed except status; nullable fields
 * default to null, and sender and weight default to a placeholder text.
 */
package com.qualevio.pickuppartnerandroid.data.model

/**
 * As a data class, equality and hashCode cover every constructor property, including the mutable
 * status, so changing status alters the hash of an instance already stored in a hash-based
 * collection.
 */
data class PackageInfo(
    val id: String,
    val pickupCode: String,
    val courierCompany: String,
    val pickupAddress: String,
    val arrivalTime: String,
    val senderInfo: String = "未知",
    val estimatedWeight: String = "未知",
    var status: PackageStatusType,
    val createdTime: String,
    val pickedUpTime: String? = null,
    val noteText: String? = null,
    val noteImage: String? = null,
    val noteImageUrl: String? = null,
    val pickupUserId: String? = null,
    val pickupUserDisplayName: String? = null,
    val visibleUserIds: String? = null,
    val ownerId: String? = null
)
