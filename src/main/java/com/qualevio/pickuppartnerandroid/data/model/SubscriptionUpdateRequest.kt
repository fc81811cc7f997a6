/*
 * Request body that names one subscription by its id for an update call.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionUpdateRequest(
    @SerializedName("id") val id: Int
)
