/*
 * Gson-mapped join reply giving the room's ID and an integer status.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class JoinRoomResponse(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("status") val status: Int
)
