/*
 * Maps a display setting read from JSON with Gson; each SerializedName key matches its property
 * name, so renaming a property keeps the JSON key.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * visibleUserIds is one nullable string, not a list; Gson fills fields by reflection, so Kotlin
 * defaults and non-null types are not enforced on parsed data.
 */
data class PackageDisplaySetting(
    @SerializedName("id")
    val id: Long,
    
    @SerializedName("appAccountId")
    val appAccountId: String,
    
    @SerializedName("roomId")
    val roomId: Long,
    
    @SerializedName("roomUserId")
    val roomUserId: String,
    
    @SerializedName("visibleUserIds")
    val visibleUserIds: String? = null,
    
    @SerializedName("includeNewMembers")
    val includeNewMembers: Boolean,
    
    @SerializedName("isVisible")
    val isVisible: Boolean,
    
    @SerializedName("createdAt")
    val createdAt: String,
    
    @SerializedName("lastModifiedAt")
    val lastModifiedAt: String
)
