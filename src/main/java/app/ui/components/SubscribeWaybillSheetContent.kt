/*
 * Renders the waybill subscription sheet body: a title, quota hint, waybill input, optional
 * shipper chips and pickup-code field, action buttons, usage instructions and the
 * subscribed-record list, with a toast overlaid at the bottom. Form values and flags are read from
 * the uiState snapshot. Edits and button presses go to the view model through action objects that
 * take an integer selector and are remembered against their captured values. inputText and
 * clipboardText are states supplied by the caller; they are handed to the list and copy callbacks,
 * and clipboardText also drives the toast.
 */
package app.ui.components

import app.theme.cardContainerColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.manual.StateSetter
import app.subscribe.PackageSelection
import app.subscribe.SubscribeUiState
import app.ui.compose.ActionCallback
import app.ui.compose.ActionInvoker
import app.ui.compose.DispatchingCallback
import app.ui.compose.StateResetAction
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the view model, sheet controls and caller-supplied states that the composable body wires
 * into its callbacks.
 */
class SubscribeWaybillSheetContent(
    private val viewModel: SubscribeWaybillViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val uiState: State<SubscribeUiState>,
    private val clipboardManager: ClipboardManager,
    private val inputText: MutableState<SubscriptionRecord?>,
    private val clipboardText: MutableState<String?>
) {

    /**
     * Recomposes when uiState or clipboardText changes, since both are read during composition.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Delegated read of uiState.value, so every state field used below comes from the same
        // SubscribeUiState snapshot within one recomposition.
        val state by uiState
        // The Box lets the toast overlay the scrolling column instead of taking space inside it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this inner column scrolls, and its 32 dp bottom padding sits inside the
            // scrollable area after the last item.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "订阅运单号",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface
                )

                Spacer(Modifier.height(12.dp))
                QuotaHint(state.quota)
                Spacer(Modifier.height(16.dp))

                // Keying remember on viewModel keeps one callback instance across recompositions;
                // the selector 0 is used here for the waybill field, while 1 and 2 are used below
                // for the pickup code and list updates.
                val onWaybillChange = remember(viewModel) { WaybillViewModelAction(viewModel, 0) }
                val waybillShape = RoundedCornerShape(12.dp)
                val waybillColors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = cardContainerColor(),
                    unfocusedContainerColor = cardContainerColor(),
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = Color.Transparent
                )
                // A controlled field that shows state.waybillNumber, so typed text only appears
                // once the view model updates uiState; its shadow uses the same 12 dp rounded
                // shape as the outline.
                OutlinedTextField(
                    value = state.waybillNumber,
                    onValueChange = onWaybillChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    singleLine = true,
                    shape = waybillShape,
                    colors = waybillColors,
                    placeholder = ButtonLambdas.waybillPlaceholder
                )

                // Chips need both a finished identification and at least one shipper; if the
                // waybill is identified but the list is empty, the chips are skipped and the
                // pickup-code field below still shows.
                if (state.isIdentified && state.identifiedShippers.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    val companyTextSize = 14.sp
                    Text(
                        text = "请选择快递公司",
                        fontSize = companyTextSize,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.height(8.dp))
                    // SubscribeChipsContent receives the uiState holder itself rather than the
                    // snapshot.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = { SubscribeChipsContent(0, uiState, viewModel) }
                    )
                }

                // The pickup-code field depends only on isIdentified, not on the shipper list.
                if (state.isIdentified) {
                    Spacer(Modifier.height(12.dp))
                    // Same remembered-callback pattern as the waybill field, with selector 1 for
                    // edits to state.remark.
                    val onPickupCodeChange = remember(viewModel) { WaybillViewModelAction(viewModel, 1) }
                    val pickupShape = RoundedCornerShape(12.dp)
                    val pickupColors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = cardContainerColor(),
                        unfocusedContainerColor = cardContainerColor(),
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = Color.Transparent
                    )
                    OutlinedTextField(
                        value = state.remark,
                        onValueChange = onPickupCodeChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(4.dp, RoundedCornerShape(12.dp)),
                        singleLine = true,
                        shape = pickupShape,
                        colors = pickupColors,
                        placeholder = ButtonLambdas.pickupCodePlaceholder
                    )
                }

                Spacer(Modifier.height(16.dp))
                // Submission is blocked while either request is running; for example,
                // isIdentifying true with isSubscribing false still gives true.
                val isSubmitDisabled = state.isSubscribing || state.isIdentifying
                // Keyed on all four captured values, so the close callback is rebuilt if any of
                // them is replaced.
                val closeSheetAction = remember(coroutineScope, sheetState, viewModel, onDismiss) {
                    ActionCallback(7, coroutineScope, sheetState, viewModel, onDismiss)
                }
                // Keyed on the uiState holder rather than its value, so ordinary state changes
                // keep the same submit callback.
                val submitAction = remember(uiState, viewModel) { ActionInvoker(16, viewModel, uiState) }
                // The submit button is offered only after identification, in line with the
                // pickup-code field.
                ActionButtons(
                    showSubmit = state.isIdentified,
                    isSubmitDisabled = isSubmitDisabled,
                    onClose = closeSheetAction,
                    onSubmit = submitAction
                )

                Spacer(Modifier.height(20.dp))
                UsageInstructions()
                Spacer(Modifier.height(24.dp))

                val records = state.subscribedList
                // The list receives the state's timeRange as its selection.
                val selection: PackageSelection = state.timeRange
                val isRecordsLoading = state.isLoading
                val onUpdateField = remember(viewModel) { WaybillViewModelAction(viewModel, 2) }
                // An unkeyed remember creates the setter once for this position and keeps the
                // inputText instance captured then; the cast lets StateSetter take it as
                // MutableState<Any?>.
                val onInputTextChange = remember { StateSetter(inputText as MutableState<Any?>, 12) }
                // clipboardText is passed along with the clipboard manager, which links copy
                // actions in the list to the toast below.
                val onCopy = remember(clipboardManager) {
                    DispatchingCallback(26, clipboardManager, clipboardText)
                }
                SubscribedList(
                    records = records,
                    selection = selection,
                    isRecordsLoading = isRecordsLoading,
                    onUpdateField = onUpdateField,
                    onInputTextChange = onInputTextChange,
                    onCopy = onCopy
                )
            }

            // Reading clipboardText.value here makes the toast follow that state, and whatever it
            // holds, including null, is passed on as the message.
            val toastMessage = clipboardText.value
            // Given to LogoToast as its dismiss callback, with clipboardText as its target.
            val onClearMessage = remember { StateResetAction(clipboardText, 28) }
            // Declared after the Column inside the Box, so it draws on top, stays bottom-centred
            // and does not scroll with the content.
            LogoToast(
                message = toastMessage,
                onDismiss = onClearMessage,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}
