/*
 * Covers the two ways the app picks up a pickup code from text: an SMS_RECEIVED broadcast and the
 * clipboard read when the activity resumes. SMS tests build a real SMS-DELIVER PDU, broadcast it,
 * and idle the main looper so the receiver runs. They then check the screen, the server list
 * through PendingTestKit, and the notifications Robolectric records. The clipboard tests enable
 * detection in the user's DataStore, put text on the clipboard, and move the activity back through
 * resume. They then check which dialog appears and what it leads to.
 */
package com.qualevio.pickuppartnerandroid.pending

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.serverPackages
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitFor
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitForText
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitServer
import com.qualevio.pickuppartnerandroid.ui.tab.settle
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Incoming SMS with its notification, and clipboard detection. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsAndClipboardTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Getters, so each use reads the current application and the current graph's UserManager.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val userManager get() = TestApp.graph.userManagerProvider.get() as UserManager
    /**
     * The body carries the pickup code 8-2-3041 that every SMS and clipboard check below expects
     * to see extracted.
     */
    private val sms = "【菜鸟驿站】您的中通包裹已到幸福小区3号楼菜鸟驿站，请凭取件码 8-2-3041 及时领取。"

    /** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it to SMS_RECEIVED. */
    private fun deliverPdu(from: String, body: String): ByteArray = ByteArrayOutputStream().apply {
        write(0x00) // no SMSC
        write(0x04) // SMS-DELIVER, no more messages
        // Phone digits are packed two per byte, so an odd count is padded with F. For example,
        // "123" becomes "123F"; the eight-digit sender used here needs no padding.
        val digits = from.padEnd(from.length + from.length % 2, 'F')
        // The length field is the count of real digits, 8 for the sender used here, not the byte
        // count, followed by the address type byte.
        write(from.length); write(0x81)
        // Each pair is written low digit first. For example, "10690000" becomes 0x01 0x96 0x00
        // 0x00.
        digits.chunked(2).forEach { write(Integer.parseInt("${it[1]}${it[0]}", 16)) }
        write(0x00); write(0x08) // PID, UCS-2
        write(byteArrayOf(0x52, 0x10, 0x21, 0x01, 0x00, 0x00, 0x23)) // time stamp
        // UCS-2 text is written as UTF-16 big-endian bytes, two per Chinese character in this
        // body.
        val ud = body.toByteArray(Charsets.UTF_16BE)
        // For UCS-2 the user-data length is the number of octets, so ud.size is written before the
        // bytes.
        write(ud.size); write(ud)
    }.toByteArray()

    private fun deliverSms(body: String) {
        // The PDU array and the "3gpp" format are the extras an SMS_RECEIVED intent carries for
        // the receiver to parse.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("10690000", body))).putExtra("format", "3gpp"))
        // Idling runs the registered receiver and any main-thread work it posts before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDeliveredSmsAddsThePackageAndNotifies() {
        TestApp.logIn(backend, "13800000401")
        // Notification permission is granted so the app is allowed to post the notification this
        // test counts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Auto-sync is switched on before launch, so the incoming SMS is processed at all.
        runBlocking { userManager.setAutoSyncSms(true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            deliverSms(sms)
            compose.waitForText("8-2-3041")
            compose.waitServer { serverPackages().any { it.pickupCode == "8-2-3041" } }
            val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
            compose.waitServer { manager.allNotifications.isNotEmpty() } // posted once the upload is through
            val notifications = manager.allNotifications
            // Exactly one notification: the single SMS must not be announced twice.
            assertEquals(1, notifications.size)
            assertTrue(shadowOf(notifications.single()).contentText.contains("8-2-3041"))
        }
    }

    @Test
    fun withTheSwitchOffAnSmsAddsNothing() {
        TestApp.logIn(backend, "13800000402")
        // No activity is launched here, so only the receiver path could add a package.
        runBlocking { userManager.setAutoSyncSms(false) }
        deliverSms(sms)
        // Sleeping and then idling gives any background upload time to reach the server before the
        // empty list is asserted.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), serverPackages())
    }

    /**
     * Moving to STARTED pauses the resumed activity, and moving back to RESUMED runs its resume
     * again, which is when the clipboard is read.
     */
    private fun copyAndResume(text: String, scenario: ActivityScenario<MainActivity>) {
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("sms", text))
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    @Test
    fun aPickupCodeOnTheClipboardOffersToAddIt() {
        TestApp.logIn(backend, "13800000403")
        // Detection is turned on by writing the DataStore key directly before launch.
        runBlocking { userManager.dataStore.edit { it[UserManager.CLIPBOARD_DETECTION] = true } }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("暂无待取包裹")
            copyAndResume(sms, scenario)
            compose.waitForText("发现取件码")
            // Waiting for start-up syncs to go quiet keeps a late sync from replacing the list
            // after the add.
            compose.settle(backend)
            // The add button in the toolbar carries this word as a content description, not as
            // text, so this finds only the dialog's button.
            compose.onNodeWithText("添加").performClick()
            compose.waitFor(hasText("8-2-3041"))
            // The package must reach the server too, not only the screen.
            compose.waitServer { serverPackages().any { it.pickupCode == "8-2-3041" } }
        }
    }

    @Test
    fun aWaybillNumberOnTheClipboardShowsTheWaybillDialog() {
        TestApp.logIn(backend, "13800000404")
        runBlocking { userManager.dataStore.edit { it[UserManager.CLIPBOARD_DETECTION] = true } }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("暂无待取包裹")
            copyAndResume("YT7512345678901", scenario)
            compose.waitForText("订阅运单号")
            // A substring match, because the dialog text embeds the number among other words.
            compose.onNodeWithText("YT7512345678901", substring = true).assertExists()
            // Subscribing opens the subscribe sheet with the number filled in.
            compose.onNodeWithText("订阅").performClick()
            compose.waitFor(hasText("剩余订阅", substring = true))
            // hasSetTextAction limits the match to an editable field, so this checks that the
            // sheet's input holds the number and not just some label showing it.
            compose.onNode(hasSetTextAction() and hasText("YT7512345678901")).assertExists()
        }
    }
}
