package app.sms

import app.user.UserManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point in the singleton component: what the SMS receiver needs.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SmsEntryPoint {
    fun userManager(): UserManager
    fun smsUploadManager(): SmsUploadManager
    fun notificationHelper(): NotificationHelper
}
