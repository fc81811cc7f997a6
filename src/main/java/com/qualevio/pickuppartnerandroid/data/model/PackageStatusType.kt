package com.qualevio.pickuppartnerandroid.data.model

/**
 * Package status enum
 */
enum class PackageStatusType {
    /**
     * Only two states; any server status other than 0 maps to PICKED_UP.
     */
    PENDING,       // Pending
    PICKED_UP      // Picked up
}
