/*
 * Shows the waybill subscription sheet and the small composables it is built from: a quota line,
 * close and identify or subscribe buttons, chips, usage text and the subscribed-record list.
 * SubscribeWaybillSheet collects the view model's uiState, runs the first load once per view
 * model, and listens on the view model's toast channel while it is shown. The sheet body receives
 * the view model, scope, sheet state and the two local states; a non-null recordToEnd shows a
 * confirm dialog, and any choice in that dialog clears it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.subscribe.ManualItem
import app.subscribe.PackageSelection
import app.theme.cardContainerColor
import app.theme.sheetContainerColor
import app.ui.compose.ActionInvoker
import com.qualevio.pickuppartnerandroid.data.model.Shipper
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQuota
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Read by StateResetAction/StringStateCollector for this file's class initialization. */
const val ZERO = 0

/**
 * 订阅运单号底部弹窗。waybillNumber 非空时预填运单号（剪贴板识别到的运单）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscribeWaybillSheet(visible: Boolean, waybillNumber: String?, onDismiss: () -> Unit, viewModel: SubscribeWaybillViewModel) {
    // Returning before any remember call drops recordToEnd and toastMessage while hidden; leaving
    // composition also cancels the launched effect and, with it, the toast collection.
    if (!visible) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val uiState = viewModel.uiState.collectAsState()
    val clipboardManager = LocalClipboardManager.current
    // 待确认结束订阅的记录
    val recordToEnd = remember { mutableStateOf<SubscriptionRecord?>(null) }
    // Toast 消息（复制提示与视图模型的消息）
    val toastMessage = remember { mutableStateOf<String?>(null) }

    // Keyed on the view model only, so this runs once each time the sheet is shown for a given
    // view model; a new waybillNumber passed while the sheet is open is not applied.
    LaunchedEffect(viewModel) {
        if (!waybillNumber.isNullOrBlank()) {
            // A non-blank prefilled number replaces the waybill field through an atomic update on
            // uiState; null or blank leaves the field as it was.
            viewModel.uiState.update { it.copy(waybillNumber = waybillNumber) }
        }
        // Records load for the time range already held in uiState, and only then is
        // loadSubscriptions called.
        viewModel.loadRecords(viewModel.uiState.value.timeRange)
        viewModel.loadSubscriptions()
        // collect does not return while the channel stays open, so it must stay last in this
        // effect; each received text replaces the current toast message.
        viewModel.toastChannel.receiveAsFlow().collect { toastMessage.value = it }
    }

    // A dismiss request goes through ActionInvoker with the view model and onDismiss rather than
    // calling onDismiss directly.
    ModalBottomSheet(
        onDismissRequest = { ActionInvoker(15, viewModel, onDismiss)() },
        sheetState = sheetState,
        containerColor = sheetContainerColor(),
        content = {
            SubscribeWaybillSheetContent(viewModel, coroutineScope, sheetState, onDismiss, uiState, clipboardManager, recordToEnd, toastMessage)(this)
        }
    )

    // Reading the value into a local val keeps the smart cast to non-null valid inside the dialog
    // lambdas.
    val record = recordToEnd.value
    if (record != null) {
        // Every path clears recordToEnd, which removes the dialog; confirm first launches
        // ManualItem for the record in viewModelScope, so that work keeps running after the dialog
        // or the sheet goes away.
        AlertDialog(
            onDismissRequest = { recordToEnd.value = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.viewModelScope.launch { ManualItem(viewModel, record)() }
                    recordToEnd.value = null
                }) {
                    Text("结束订阅", color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { recordToEnd.value = null }) { Text("取消") }
            },
            text = { Text("${record.shipperName} ${record.logisticCode}") },
            containerColor = sheetContainerColor()
        )
    }
}

/** 订阅配额提示 */
@Composable
fun QuotaHint(quota: SubscriptionQuota?) {
    // With no quota yet, no line is drawn at all rather than a placeholder.
    if (quota == null) return
    // Shows remaining over maximum for subscriptions and for identifications; for example, quota
    // values 3, 10, 5 and 20 produce 3/10 and 5/20.
    Text(
        text = "剩余订阅 ${quota.remaining}/${quota.maxPerAccount}，剩余识别 ${quota.identifyRemaining}/${quota.identifyMaxPerAccount}",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/** 关闭与识别/订阅按钮；未识别时主按钮先识别快递公司 */
@Composable
fun ActionButtons(showSubmit: Boolean, isSubmitDisabled: Boolean, onClose: () -> Any?, onSubmit: () -> Any?) {
    // Two equal-width buttons: close is always enabled, while the main button is disabled when
    // isSubmitDisabled is true and is labelled subscribe when showSubmit is true, identify
    // otherwise.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The callbacks return Any?, so each is called inside a lambda whose result is dropped to
        // fit onClick's Unit type.
        OutlinedButton(onClick = { onClose() }, modifier = Modifier.weight(1f).height(44.dp), shape = RoundedCornerShape(12.dp)) {
            Text("关闭")
        }
        Button(
            onClick = { onSubmit() },
            modifier = Modifier.weight(1f).height(44.dp),
            enabled = !isSubmitDisabled,
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(if (showSubmit) "订阅" else "识别")
        }
    }
}

/** 快递公司选择 */
@Composable
fun ShipperChip(name: Shipper, selected: Boolean, onClick: () -> Any?) {
    // Shows only shipperName; the selected state comes from the caller, and tapping does not
    // toggle the chip by itself.
    FilterChip(selected = selected, onClick = { onClick() }, label = { Text(name.shipperName) })
}

/** 时间范围选择 */
@Composable
fun TimeFilterChip(text: String, selected: Boolean, onClick: () -> Any?) {
    FilterChip(selected = selected, onClick = { onClick() }, label = { Text(text) })
}

/** 使用说明 */
@Composable
fun UsageInstructions() {
    Text(
        text = "输入运单号订阅物流状态，实时追踪包裹轨迹，到站自动提醒。",
        fontSize = 12.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/** 已订阅列表：时间范围、记录（复制、结束订阅） */
@Composable
fun SubscribedList(
    records: List<SubscriptionRecord>,
    selection: PackageSelection,
    isRecordsLoading: Boolean,
    onUpdateField: (PackageSelection) -> Unit,
    onInputTextChange: (SubscriptionRecord) -> Unit,
    onCopy: (SubscriptionRecord) -> Any?
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("已订阅", fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SubscribeChipsContent(1, selection, onUpdateField)
        }
        // While records load, a spinner replaces the whole list, so earlier records are hidden
        // until loading ends.
        if (isRecordsLoading) {
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Each row's two actions are remembered per callback and record, so recomposition
            // reuses the same wrappers until either changes; the second wraps onInputTextChange
            // and is passed as the row's end action.
            records.forEach { record ->
                subscriptionItem(
                    record,
                    remember(onCopy, record) { SubscriptionRecordAction(onCopy, record, 0) },
                    remember(onInputTextChange, record) { SubscriptionRecordAction(onInputTextChange, record, 1) }
                )
            }
        }
    }
}

/** 一条订阅记录 */
@Composable
fun subscriptionItem(record: SubscriptionRecord, onCopy: () -> Any?, onEnd: () -> Any?) {
    // The texts stack in a weighted column so the copy button and the status part keep their width
    // at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(cardContainerColor())
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text("${record.shipperName} ${record.logisticCode}", fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // Pickup code, remark and created time are each drawn only when non-null; blank
            // strings are not filtered out.
            record.pickupCode?.let { Text(it, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            record.subscriptionRemark?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            record.createdTime?.let { Text(it, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        TextButton(onClick = { onCopy() }) { Text("复制") }
        // Only a subscriptionStatus of 1 offers the end button; any other value shows the ended
        // label instead.
        if (record.subscriptionStatus == 1) {
            TextButton(onClick = { onEnd() }) { Text("结束订阅", color = MaterialTheme.colorScheme.error) }
        } else {
            Text("已结束", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
