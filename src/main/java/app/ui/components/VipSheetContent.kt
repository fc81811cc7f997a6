/*
 * Builds the VIP sheet body as a capped-height column with a scrollable upper area (header,
 * benefits, a payment-help link, notices) and a fixed lower pay area. The caller owns
 * selectedIndex and agreed, so selections written here survive recomposition and are visible to
 * the caller. Non-VIP users get a plan selector and an agreement row. VIP users get only a
 * centered agreement link. Both paths end with PayButton, whose click forwards the chosen plan and
 * the current agreement flag to onPay.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan

// Content of the VIP modal bottom sheet: scrollable plan details on top, fixed pay area at the bottom.
@Composable
fun ColumnScope.VipSheetContent(
    onClose: () -> Unit,
    context: Context,
    isAutoRenew: Boolean,
    isVip: Boolean,
    plans: List<PaymentPlan>,
    isLoading: Boolean,
    onAgreementClick: (Int) -> Unit,
    plan: PaymentPlan,
    onPay: (PaymentPlan, Boolean) -> Unit,
    selectedIndex: MutableIntState,
    agreed: MutableState<Boolean>,
) {
    // The outer column is capped at 90% of the available height, so the sheet never fills the
    // whole screen.
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f)) {
        // Because weight(1f) comes before verticalScroll, this column gets only the height left
        // after the bottom column is measured. That keeps the pay area pinned while only this part
        // scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            VipSheetHeader(onClose)
            Spacer(Modifier.height(16.dp))
            VipBenefitsSection()
            Spacer(Modifier.height(16.dp))
            // A dedicated interaction source with a null indication makes the text clickable
            // without a ripple; remember keeps that source across recompositions.
            val helpInteractionSource = remember { MutableInteractionSource() }
            // Keyed on context, so the click lambda is rebuilt only when a different Context is
            // passed in.
            val onHelpClick = remember(context) { { showPaymentHelp(context) } }
            Text(
                text = "\u652f\u4ed8\u6709\u95ee\u9898\uff1f",
                modifier = Modifier.clickable(
                    interactionSource = helpInteractionSource,
                    indication = null,
                    onClick = onHelpClick
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline
            )
            Spacer(Modifier.height(16.dp))
            VipNoticeSection(isAutoRenew)
            Spacer(Modifier.height(16.dp))
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
        ) {
            // Writing the chosen index into the hoisted MutableIntState makes PlanSelector
            // recompose with the new selectedIndex.intValue.
            if (!isVip) {
                val onSelect = remember { { index: Int -> selectedIndex.intValue = index } }
                PlanSelector(isVip, plans, isLoading, selectedIndex.intValue, onSelect)
                Spacer(Modifier.height(12.dp))
            }
            // The checked state lives in the caller's agreed holder, which the pay click below
            // also reads.
            if (!isVip) {
                val onAgreedChange = remember { { value: Boolean -> agreed.value = value } }
                AgreementRow(isAutoRenew, agreed.value, onAgreedChange, onAgreementClick)
                Spacer(Modifier.height(12.dp))
            } else {
                val agreementInteractionSource = remember { MutableInteractionSource() }
                // VIP users always open the agreement with the fixed argument 0; the lambda is
                // rebuilt only if onAgreementClick changes.
                val onOpenAgreement = remember(onAgreementClick) { { onAgreementClick(0) } }
                Text(
                    text = "\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = agreementInteractionSource,
                            indication = null,
                            onClick = onOpenAgreement
                        ),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
            }
            // agreed.value is read when the button is clicked, not when the lambda is created. So
            // onPay receives the current checkbox state even though the lambda is only rebuilt
            // when plan or onPay change.
            val onPayClick = remember(plan, onPay) { { onPay(plan, agreed.value) } }
            PayButton(isVip, isLoading, plan, agreed.value, onPayClick)
        }
    }
}
