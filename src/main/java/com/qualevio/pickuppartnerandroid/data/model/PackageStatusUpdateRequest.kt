package com.qualevio.pickuppartnerandroid.data.model

/**
 * Package status update request data class (single)
 */
data class PackageStatusUpdateRequest(
    val id: Int,          // Package ID
    val status: Int,      // Status: 0=pending, 1=picked up
    val pickedUpTime: String? = null  // Picked up time
)
