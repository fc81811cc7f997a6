/*
 * Holds a package record as Gson maps it from JSON, with every constructor field nullable, and
 * turns it into a PackageInfo with defaults filled in. Only the id and status are reshaped on the
 * way; the mutable ownerId is copied across as set.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class PackageInfoDTO(
    @SerializedName("id")
    val id: Any? = null,
    @SerializedName("pickupCode")
    val pickupCode: String? = null,
    @SerializedName("courierCompany")
    val courierCompany: String? = null,
    @SerializedName("pickupAddress")
    val pickupAddress: String? = null,
    @SerializedName("arrivalTime")
    val arrivalTime: String? = null,
    @SerializedName("senderInfo")
    val senderInfo: String? = null,
    @SerializedName("estimatedWeight")
    val estimatedWeight: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("createdTime")
    val createdTime: String? = null,
    @SerializedName("pickedUpTime")
    val pickedUpTime: String? = null,
    @SerializedName("noteText")
    val noteText: String? = null,
    @SerializedName("noteImage")
    val noteImage: String? = null,
    @SerializedName("noteImageUrl")
    val noteImageUrl: String? = null,
    @SerializedName("pickupUserId")
    val pickupUserId: String? = null,
    @SerializedName("pickupUserDisplayName")
    val pickupUserDisplayName: String? = null,
    @SerializedName("visibleUserIds")
    val visibleUserIds: String? = null,
    @SerializedName("statusText")
    val statusText: String? = null
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy; it must be
     * set before toPackageInfo for the result to carry it.
     */
    var ownerId: String? = null

    fun toPackageInfo(): PackageInfo {
        // Only 0 maps to PENDING; null, 1 or any other value becomes PICKED_UP.
        val packageStatus = when (status) {
            0 -> PackageStatusType.PENDING
            else -> PackageStatusType.PICKED_UP
        }
        // The id is typed Any? and Gson reads untyped numbers as Double, so 42 arrives as 42.0;
        // toLong makes it "42" rather than "42.0", and 42.7 would also give "42".
        val normalizedId = when (id) {
            is Number -> id.toLong().toString()
            null -> ""
            else -> id.toString()
        }
        // Required text fields fall back to an empty string, and sender and weight to a fixed
        // placeholder; the pickup, note and visibility fields stay null when absent.
        return PackageInfo(
            id = normalizedId,
            pickupCode = pickupCode ?: "",
            courierCompany = courierCompany ?: "",
            pickupAddress = pickupAddress ?: "",
            arrivalTime = arrivalTime ?: "",
            senderInfo = senderInfo ?: "未知",
            estimatedWeight = estimatedWeight ?: "未知",
            status = packageStatus,
            createdTime = createdTime ?: "",
            pickedUpTime = pickedUpTime,
            noteText = noteText,
            noteImage = noteImage,
            noteImageUrl = noteImageUrl,
            pickupUserId = pickupUserId,
            pickupUserDisplayName = pickupUserDisplayName,
            visibleUserIds = visibleUserIds,
            ownerId = ownerId
        )
    }

}
