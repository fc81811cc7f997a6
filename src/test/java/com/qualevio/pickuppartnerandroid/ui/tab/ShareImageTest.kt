/*
 * Checks the picked tab's share flow end to end. Three picked packages are saved, two are ticked
 * in the share sheet, and the system share is triggered. The test captures the bytes the app
 * writes to the media store and the chooser intent Robolectric records. The shared image is
 * decoded and compared in height with PickupListBitmap output for one and for three packages, so
 * it must hold two rows.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.components.PickupListBitmap
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Two packages ticked in the share sheet become one image of two rows, handed to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareImageTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun twoTickedPackagesAreSharedAsOneImage() {
        TestApp.logIn(backend, "13800000031")
        val packages = listOf(TestPackages.pkg("6-2-1031", "中通快递", "2025-03-03 09:00:00"),
            TestPackages.pkg("3-9-5520", "圆通速递", "2025-03-03 10:00:00"), TestPackages.pkg("7-1-0042", "韵达快递", "2025-03-03 11:00:00"))
        TestPackages.save(packages, picked = true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Collects the image bytes the app writes, through the stream registered below.
        val image = ByteArrayOutputStream()
        // The media-store row the image is expected to be written to; the sent intent must point
        // at this same URI.
        val imageRow = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The image goes to the media store: keep what the app writes to its first row.
            scenario.onActivity { shadowOf(it.contentResolver).registerOutputStream(imageRow, image) }
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("已取")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("已取").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("7-1-0042")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("分享").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("系统分享")).fetchSemanticsNodes().isNotEmpty() }
            // Nothing ticked: the share buttons refuse.
            compose.onNodeWithText("系统分享").assertIsNotEnabled()
            // Each code shows both in the list behind and in the sheet; the last match is taken as
            // the sheet's row.
            compose.onAllNodes(hasText("6-2-1031")).onLast().performClick()
            compose.onAllNodes(hasText("7-1-0042")).onLast().performClick()
            // The button label carries the ticked count, so finding it also checks that exactly
            // two are ticked.
            compose.onNodeWithText("系统分享(2)").performClick()

            // The image is made off the main thread; the share intent comes back on it.
            compose.eventually { shadowOf(app).peekNextStartedActivity() != null }
            // The started activity is the chooser, which wraps the actual send intent.
            val chooser = shadowOf(app).nextStartedActivity
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            // The sent stream must be the registered media row, so the decoded bytes below are the
            // shared image.
            assertEquals(imageRow, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
            File("target/screenshots").mkdirs()
            // The bytes are also saved as a PNG under target/screenshots, for viewing after the
            // run.
            File("target/screenshots/shared-image.png").writeBytes(image.toByteArray())
            val shared = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size())
            // One-row and three-row bitmaps are drawn with the same component, giving reference
            // heights to compare against.
            val oneRow = PickupListBitmap.createPickupListBitmap(app, arrayListOf(runBlocking { dao().first() }))!!
            val threeRows = PickupListBitmap.createPickupListBitmap(app, ArrayList(runBlocking { dao() }))!!
            assertEquals(1080, shared.width)
            // A height strictly between one and three rows shows the image holds two rows.
            assertTrue(shared.height > oneRow.height && shared.height < threeRows.height)
        }
    }

    private suspend fun dao() =
        (TestApp.graph.packageRepositoryProvider.get() as app.data.repository.PackageRepository).packageDao.getAllPackages()
}
