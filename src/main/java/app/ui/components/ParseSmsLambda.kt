/*
 * Parses the SMS text held in smsText and copies the pickup code, courier company and pickup
 * address into their states. Blank input returns before the parser is called.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser

internal suspend fun ParseSmsLambda(
    smsText: MutableState<String>,
    pickupCode: MutableState<String>,
    courierCompany: MutableState<String>,
    pickupAddress: MutableState<String>
) {
    if (smsText.value.isBlank()) return

    val parseResult = SmsParser.parseSmsContent(smsText.value)

    // 更新三个输入框
    if (parseResult.pickupCode.isNotEmpty()) {
        // Each field is written only when the parse produced a non-empty value, so anything the
        // parser missed keeps what the user already entered.
        pickupCode.value = parseResult.pickupCode
    }
    if (parseResult.courierCompany.isNotEmpty()) {
        courierCompany.value = parseResult.courierCompany
    }
    if (parseResult.pickupAddress.isNotEmpty()) {
        pickupAddress.value = parseResult.pickupAddress
    }
}
