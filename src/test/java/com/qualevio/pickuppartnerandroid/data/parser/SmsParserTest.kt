/*
 * Feeds sample courier SMS texts to SmsParser.parseStructuredContent and checks the pickup code,
 * courier and pickup address it extracts, plus an empty result for unrelated text.
 */
package com.qualevio.pickuppartnerandroid.data.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SmsParserTest {
    @Test
    fun readsPickupCodeCourierAndStation() {
        val result = SmsParser.parseStructuredContent("【菜鸟驿站】您的中通包裹已到幸福小区3号楼菜鸟驿站，请凭取件码 8-2-3041 及时领取。")
        assertEquals(1, result.totalCount)
        val pkg = result.packages.single()
        assertEquals("8-2-3041", pkg.pickupCode)
        assertEquals("菜鸟驿站", pkg.courierCompany)
        assertTrue(pkg.pickupAddress, pkg.pickupAddress.contains("幸福小区"))
    }

    @Test
    fun longerArrivalKeywordWinsOverItsFirstCharacter() {
        val result = SmsParser.parseStructuredContent("【兔喜生活】您的包裹已到达翠苑二区5幢兔喜快递超市，请凭取件码 5-2-1234 取件。")
        assertEquals("翠苑二区5幢兔喜快递超市", result.packages.single().pickupAddress)
    }

    @Test
    fun addressAfterARequestWordIsKept() {
        // Here the address comes after the pickup code rather than before it.
        val result = SmsParser.parseStructuredContent("【中通快递】请凭取件码 3-1-15 到幸福小区东门超市取件")
        assertEquals("幸福小区东门超市", result.packages.single().pickupAddress)
    }

    @Test
    fun buildingNumbersAndTrackingTailsAreNotTakenAsPickupCodes() {
        // The building number 12-3 looks like a pickup code but must not be taken; the real code
        // follows it.
        val building = SmsParser.parseStructuredContent("【菜鸟驿站】您的包裹已到幸福小区12-3号楼驿站,凭5-3-2208取件")
        assertEquals("5-3-2208", building.packages.single().pickupCode)
        // The tracking-number tail 5821 sits in brackets before the code and must be skipped.
        val tail = SmsParser.parseStructuredContent("您的中通包裹(运单尾号5821)已到幸福驿站，凭8-2-3301取件")
        assertEquals("8-2-3301", tail.packages.single().pickupCode)
    }

    @Test
    fun findsNothingInUnrelatedText() {
        val result = SmsParser.parseStructuredContent("明天下午三点开会，记得带上笔记本电脑。")
        assertEquals(0, result.totalCount)
    }
}
