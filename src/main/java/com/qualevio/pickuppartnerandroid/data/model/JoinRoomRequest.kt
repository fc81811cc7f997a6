/*
 * Gson-serialized request body carrying the code of the room to join.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class JoinRoomRequest(
    @SerializedName("roomCode") val roomCode: String
)
