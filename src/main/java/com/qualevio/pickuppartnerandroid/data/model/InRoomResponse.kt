/*
 * Gson-mapped room-membership reply: inRoom is a plain flag, while the ID, code, role and status
 * are nullable and may be absent.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class InRoomResponse(
    @SerializedName("inRoom") val inRoom: Boolean,
    @SerializedName("roomId") val roomId: Long? = null,
    @SerializedName("roomCode") val roomCode: String? = null,
    @SerializedName("role") val role: Int? = null,
    @SerializedName("status") val status: Int? = null
)
