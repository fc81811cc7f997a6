/*
 * Holds the settings sent when saving a pickup station: its name, opening and closing times, and
 * optional reminders before each.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the camelCase keys but also accepts PascalCase keys when reading. Reminders are off
 * by default, with a 15-minute lead time.
 */
data class SaveCommonPickupStationRequest(
    @SerializedName("stationName", alternate = ["StationName"]) val stationName: String,
    @SerializedName("openTime", alternate = ["OpenTime"]) val openTime: String,
    @SerializedName("closeTime", alternate = ["CloseTime"]) val closeTime: String,
    @SerializedName("enableOpenReminder", alternate = ["EnableOpenReminder"]) val enableOpenReminder: Boolean = false,
    @SerializedName("enableCloseReminder", alternate = ["EnableCloseReminder"]) val enableCloseReminder: Boolean = false,
    @SerializedName("openReminderMinutes", alternate = ["OpenReminderMinutes"]) val openReminderMinutes: Int = 15,
    @SerializedName("closeReminderMinutes", alternate = ["CloseReminderMinutes"]) val closeReminderMinutes: Int = 15
)
