/*
 * Gson-mapped pair of a courier company's display name and its code.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class Shipper(
    @SerializedName("shipperName") val shipperName: String,
    @SerializedName("shipperCode") val shipperCode: String
)
