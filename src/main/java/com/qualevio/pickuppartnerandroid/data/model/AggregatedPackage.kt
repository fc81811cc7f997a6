/*
 * Holds a named group of locally stored package rows together with their counts.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * The three counts are stored as passed in; nothing here derives them from packages.
 */
data class AggregatedPackage(
    val id: String,
    val groupName: String,
    val pickupAddress: String?,
    val courierCompany: String?,
    val packages: List<PackageEntity>,
    val totalCount: Int,
    val pendingCount: Int,
    val pickedUpCount: Int
)
