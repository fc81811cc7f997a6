package app.ui.compose

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.ui.compose.SettingsTestKit.Companion.waitFor
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J22: common pickup stations from the settings tab, and the SMS parser fed with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // PickupPartnerApplication waits for the Hilt graph
class SettingsStationsTest {
    private val compose = createComposeRule()
    @get:Rule val rules = SettingsTestKit.composeRule(compose)
    private val kit = SettingsTestKit()

    @After
    fun stop() = kit.stop()

    private fun serverStations() = runBlocking { kit.api.getCommonPickupStations().data!!.map { it.stationName } }

    @Test
    fun addEditAndDeleteAStation() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("常用取件地址").performScrollTo().performClick()
        compose.onNodeWithText("添加常用地址").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("幸福小区驿站")
        compose.onNodeWithText("确认添加").performClick()
        compose.waitFor { serverStations() == listOf("幸福小区驿站") }
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("幸福小区驿站")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("幸福小区驿站").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("阳光花园驿站")
        compose.onNodeWithText("确认修改").performClick()
        compose.waitFor { serverStations() == listOf("阳光花园驿站") }

        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("删除")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("删除").performClick()
        compose.onNodeWithText("删除").performClick()
        compose.waitFor { serverStations().isEmpty() }
    }

    @Test
    fun smsNamingAStoredStationIsParsedWithIt() {
        SmsParser.setCommonStations(emptyList())
        runBlocking { kit.settingsViewModel().let { vm -> addStationLambda(vm, "阳光花园东门丰巢柜", "08:00:00", "21:00:00") } }
        val parsed = SmsParser.parseStructuredContent("【丰巢】您的快递已存入阳光花园东门丰巢柜，取件码 52013，请及时取件。").packages.single()
        assertEquals("52013", parsed.pickupCode)
        assertEquals("阳光花园东门丰巢柜", parsed.pickupAddress)
    }
}
