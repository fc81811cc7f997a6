package com.qualevio.pickuppartnerandroid.data.model

/**
 * Request body for updating multiple package statuses at once
 */
data class PackageStatusBatchRequest(
    val requests: List<PackageStatusUpdateRequest>
)
