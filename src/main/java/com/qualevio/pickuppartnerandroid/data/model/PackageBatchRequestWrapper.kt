/*
 * Groups many pickup records into one object under the field requests.
 */
package com.qualevio.pickuppartnerandroid.data.model

data class PackageBatchRequestWrapper(
    val requests: List<PackageBatchRequest>
)
