/*
 * Tests common pickup stations through the settings tab and the backend. serverStations reads
 * station names from the API. The first test adds, edits and deletes a station through dialogs,
 * checking the server after each step. The second stores a station through the API, clears the SMS
 * parser's station list and opens the stations screen. It then parses a message that names the
 * station and expects the station as the pickup address.
 */
package app.ui.compose

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.ui.compose.SettingsTestKit.Companion.dialogTextField
import app.ui.compose.SettingsTestKit.Companion.waitFor
import com.qualevio.pickuppartnerandroid.data.model.SaveCommonPickupStationRequest
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Common pickup stations from the settings tab, and the SMS parser fed with them. */
@RunWith(RobolectricTestRunner::class)
class SettingsStationsTest : SettingsTestBase() {

    /**
     * Names come back in server order, so list equality also checks the count.
     */
    private fun serverStations() = runBlocking { kit.api.getCommonPickupStations().data!!.map { it.stationName } }

    @Test
    fun addEditAndDeleteAStation() {
        kit.openSettings()
        compose.onNodeWithText("常用取件地址").performScrollTo().performClick()
        compose.onNodeWithText("添加常用地址").performClick()
        // Text is set with the SetText action on the topmost editable node, since the tabs below
        // have their own search fields.
        compose.dialogTextField().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("幸福小区驿站")) }
        compose.onNodeWithText("确认添加").performClick()
        // The list must be exactly one station with the typed name.
        compose.waitFor { serverStations() == listOf("幸福小区驿站") }
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("幸福小区驿站")).fetchSemanticsNodes().isNotEmpty() }

        // The add dialog's confirm button must be gone first, meaning the dialog closed, so the
        // next click reaches the list entry.
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("确认添加")).fetchSemanticsNodes().isEmpty() }
        // Clicking the entry opens the edit dialog, which is confirmed with "确认修改".
        compose.onNodeWithText("幸福小区驿站").performClick()
        compose.dialogTextField().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("阳光花园驿站")) }
        compose.onNodeWithText("确认修改").performClick()
        compose.waitFor { serverStations() == listOf("阳光花园驿站") }

        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("删除")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("删除").performClick()
        // The icon click opens a confirmation; its "删除" text button performs the delete.
        compose.onNodeWithText("删除").performClick()
        compose.waitFor { serverStations().isEmpty() }
    }

    @Test
    fun smsNamingAStoredStationIsParsedWithIt() {
        // The station is created through the API, skipping the UI, with opening hours from 08:00
        // to 21:00.
        runBlocking { kit.api.addCommonPickupStation(SaveCommonPickupStationRequest("阳光花园东门丰巢柜", "08:00:00", "21:00:00")) }
        // With the parser's station list emptied, the parse below depends on what opening the
        // stations screen feeds it.
        SmsParser.setCommonStations(emptyList())
        kit.openSettings()
        compose.onNodeWithText("常用取件地址").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("阳光花园东门丰巢柜")).fetchSemanticsNodes().isNotEmpty() }
        // single fails unless the message yields exactly one package.
        val parsed = SmsParser.parseStructuredContent("【丰巢】您的快递已存入阳光花园东门丰巢柜，取件码 52013，请及时取件。").packages.single()
        assertEquals("52013", parsed.pickupCode)
        assertEquals("阳光花园东门丰巢柜", parsed.pickupAddress)
    }
}
