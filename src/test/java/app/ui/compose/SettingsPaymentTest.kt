package app.ui.compose

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import app.ui.compose.SettingsTestKit.Companion.waitFor
import com.tencent.mm.opensdk.constants.ConstantsAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import wechat.WeChatStandIn

/** Membership purchase (unpaid), donation list, user manual. */
@RunWith(RobolectricTestRunner::class)
class SettingsPaymentTest : SettingsTestBase() {

    @Test
    fun payingNeedsTheAgreement_thenTheUnpaidAnswerLeavesANonMember() {
        WeChatStandIn.install(ApplicationProvider.getApplicationContext())
        kit.openSettings()
        compose.onNodeWithText("开通会员").performClick()
        compose.waitFor { compose.onAllNodes(hasText("开通自动续费", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("开通自动续费", substring = true).performScrollTo().performClick()
        // The first tap comes before the agreement is ticked, so the purchase is refused with the
        // agreement toast.
        compose.waitFor { ShadowToast.getTextOfLatestToast() == "请先阅读并同意会员协议" }

        // The test takes the only Checkbox-role node on screen to be the agreement.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performScrollTo().performClick()
        compose.onNodeWithText("开通自动续费", substring = true).performScrollTo().performClick()
        compose.waitFor { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        // Exactly one request reached WeChat, and it is the pay command.
        assertEquals(listOf(ConstantsAPI.COMMAND_PAY_BY_WX), WeChatStandIn.requests.toList())
        // The server, not the UI, confirms the account stayed a non-member.
        assertFalse(runBlocking { kit.api.getUserInfo(kit.userManager.getAppAccountId()).data!!.isMember })
    }

    @Test
    fun supportSheetListsTheDonationItems() {
        kit.openSettings()
        compose.onNodeWithText("支持开发者").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(hasText("请开发者喝杯咖啡")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun manualShowsItsFirstPageAndPagesOn() {
        kit.openSettings()
        compose.onNodeWithText("使用手册").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(hasText("1. 共享房间")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1. 共享房间").assertExists()
        // Index 9 is the tenth page, whose heading starts with "10.".
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
        compose.onNodeWithText("10. 支持开发者").assertExists()
    }
}
