/*
 * A generic Gson envelope that pairs a status code and message with an optional typed payload.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Alternate names accept capitalised keys, and every field has a default, so absent keys become 0,
 * empty text and null data.
 */
data class ApiResponse<T>(
    @SerializedName("code", alternate = ["Code"]) val code: Int = 0,
    @SerializedName("msg", alternate = ["Msg", "message", "Message"]) val message: String = "",
    @SerializedName("data", alternate = ["Data"]) val data: T? = null
)
