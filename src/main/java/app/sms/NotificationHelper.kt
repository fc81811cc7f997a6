/*
 * Builds and posts notifications that open MainActivity when tapped, on one channel that is
 * registered when the helper is constructed. The channel id given to NotificationCompat.Builder
 * must match the one registered in init, or on Android O and later the notification is not shown.
 * notifyPickupAdded and notifyBatchPickups first check the POST_NOTIFICATIONS permission on
 * Android 13 and later. They then build the text, derive a notification id from the pickup codes
 * and hand off to showNotification.
 */
package app.sms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Nullable: every use goes through ?. so a missing service turns channel creation and notify
     * into silent no-ops.
     */
    private val notificationManager = ContextCompat.getSystemService(
        context,
        NotificationManager::class.java
    )

    init {
        // Channels exist only from API 26; below that the builder ignores the channel id.
        // Registering the same id again does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "pickup_partner_new_package",
                "新包裹通知",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "短信识别到新取件信息时通知"
            }
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun showNotification(id: Int, title: String, content: String) {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The notification id also serves as the PendingIntent request code, so different ids keep
        // separate PendingIntents; FLAG_IMMUTABLE is required when targeting API 31 and later.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, "pickup_partner_new_package")
            .setSmallIcon(DrawableIds.ic_duanxin)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager?.notify(id, notification)
    }

    fun notifyPickupAdded(pickupCode: String, courierCompany: String) {
        // Without the runtime permission on API 33 and later the method returns quietly; only the
        // notice is dropped, not the pickup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        val title = "取件信息已添加"
        // A blank company such as "" or "  " leaves out the parenthesised company part.
        val content = if (courierCompany.isNotBlank()) {
            "已从短信中识别到取件码 $pickupCode（$courierCompany），已添加至待取列表"
        } else {
            "已从短信中识别到取件码 $pickupCode，已添加至待取列表"
        }
        // The same code always gives the same id, so a repeated code replaces its earlier
        // notification.
        showNotification(pickupCode.hashCode(), title, content)
    }

    fun notifyBatchPickups(pickupCodes: ArrayList<String>, courierCompanies: ArrayList<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Checked after the permission gate; an empty list posts nothing.
        if (pickupCodes.isEmpty()) return
        val title = "发现 ${pickupCodes.size} 条取件信息"
        val content = buildString {
            append("已从短信中识别到取件码 ")
            // Up to three codes are listed, joined by 、, each with the company at the same index
            // if any; getOrNull allows a shorter company list. Example: codes [A, B] with
            // companies [X, ""] gives "A(X)、B". Four or more show only the count.
            if (pickupCodes.size <= 3) {
                append(pickupCodes.mapIndexed { index, code ->
                    val company = courierCompanies.getOrNull(index)
                    if (!company.isNullOrBlank()) "$code($company)" else code
                }.joinToString("、"))
            } else {
                append("${pickupCodes.size} 条")
            }
            append("，已添加至待取列表")
        }
        // The id hashes all codes joined with no separator, so the same batch replaces its earlier
        // notification; ["12","3"] and ["1","23"] both join to "123" and share an id.
        showNotification(pickupCodes.joinToString("").hashCode(), title, content)
    }
}
