/*
 * Describes a pickup station's daily open and close times and whether reminders are on for opening
 * or closing. Gson reads it from either camel-case or capitalised keys.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Times stay as strings and are not parsed here. Because every field has a default, missing keys
 * give 08:00:00 to 21:00:00, both reminders off and 15 for each minute setting.
 */
data class CommonPickupStation(
    @SerializedName("id", alternate = ["Id"]) val id: Long = 0L,
    @SerializedName("stationName", alternate = ["StationName"]) val stationName: String = "",
    @SerializedName("openTime", alternate = ["OpenTime"]) val openTime: String = "08:00:00",
    @SerializedName("closeTime", alternate = ["CloseTime"]) val closeTime: String = "21:00:00",
    @SerializedName("enableOpenReminder", alternate = ["EnableOpenReminder"]) val enableOpenReminder: Boolean = false,
    @SerializedName("enableCloseReminder", alternate = ["EnableCloseReminder"]) val enableCloseReminder: Boolean = false,
    @SerializedName("openReminderMinutes", alternate = ["OpenReminderMinutes"]) val openReminderMinutes: Int = 15,
    @SerializedName("closeReminderMinutes", alternate = ["CloseReminderMinutes"]) val closeReminderMinutes: Int = 15
)
