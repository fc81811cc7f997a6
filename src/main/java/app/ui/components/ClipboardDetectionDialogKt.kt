/*
 * Shows dialogs for clipboard detection events. The host composable collects the manager's event
 * flow and hands each new event to a handler, together with two remembered state holders, then
 * renders a dialog from whichever holder is non-null. A detection result with exactly one package
 * gets the single-package dialog, and any other count gets the multi-package dialog, whose confirm
 * button counts only new packages. A waybill number in the second holder shows the waybill dialog.
 * Both package dialogs share one wrapper that places a card inside a platform dialog, so
 * cancelling and closing from outside go to the same callback.
 */
@file:JvmName("ClipboardDetectionDialogKt")

package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionEvent
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionResult

@Composable
fun clipboardDetectionDialogHost(
    detectionManager: ClipboardDetectionManager,
    onConfirmShow: (String) -> Unit
) {
    val manager = detectionManager
    val toastCallback = onConfirmShow
    // Starts as null, so nothing is shown until the first event arrives; the handler ignores null.
    val detectionEvent = manager.events.collectAsState(initial = null)
    // Kept as state holders, not only delegated vars, because the holders themselves are passed to
    // the handler and the add actions; the delegated vars below read and clear those same holders.
    val currentDetectionResultState = remember { mutableStateOf<ClipboardDetectionResult?>(null) }
    var currentDetectionResult by currentDetectionResultState
    val editingWaybillState = remember { mutableStateOf<Any?>(null) }
    var editingWaybillNumber by editingWaybillState

    // Keyed on the event value, so the effect restarts for each new event; a key equal to the
    // previous one does not restart it.
    LaunchedEffect(detectionEvent.value) {
        ClipboardEventHandler(toastCallback, detectionEvent, currentDetectionResultState, editingWaybillState)
    }

    // Copied into a local so the null check smart-casts, and both dialog lambdas capture this
    // result even after the holder is cleared.
    val result = currentDetectionResult
    if (result != null) {
        // Only a size of exactly one picks the single dialog; zero or several packages both go to
        // the multi-package dialog.
        if (result.packages.size == 1) {
            singlePackageDetectionDialog(
                result = result,
                onDismiss = { currentDetectionResult = null },
                // The manager saves in the background and reports its message through the toast;
                // the dialog is cleared right away.
                onAdd = { ConfirmAddAction(manager, result, toastCallback, currentDetectionResultState, 0).invoke() }
            )
        } else {
            multiplePackagesDetectionDialog(
                result = result,
                onDismiss = { currentDetectionResult = null },
                // Only the new packages are added; the manager reports how many.
                onAddAll = { ConfirmAddAction(manager, result, toastCallback, currentDetectionResultState, 1).invoke() }
            )
        }
    }

    // The holder is typed Any? and is cast back to String? before the dialog is shown.
    val waybill = editingWaybillNumber as String?
    if (waybill != null) {
        // Dismissing and subscribing both just clear the waybill holder, which removes this dialog
        // on the next recomposition.
        waybillDetectionDialog(
            waybillNumber = waybill,
            onDismiss = { editingWaybillNumber = null },
            onSubscribe = { editingWaybillNumber = null }
        )
    }
}

@Composable
fun singlePackageDetectionDialog(
    result: ClipboardDetectionResult,
    onDismiss: () -> Unit,
    onAdd: () -> Unit
) {
    // first() throws on an empty list, and the host calls this only when the list has exactly one
    // entry.
    val pkg = result.packages.first()
    baseDetectionDialog(
        title = "发现取件码",
        onDismiss = onDismiss,
        onConfirm = onAdd,
        confirmText = "添加"
    ) {
        PackageInfoRow(pkg)
    }
}

@Composable
fun multiplePackagesDetectionDialog(
    result: ClipboardDetectionResult,
    onDismiss: () -> Unit,
    onAddAll: () -> Unit
) {
    // The title counts all detected packages, but the button counts only new ones: with 3 detected
    // and 2 new, the button offers to add 2, and with 0 new it is disabled.
    val newPackages = result.newPackages
    val newCount = newPackages.size

    baseDetectionDialog(
        title = "发现 ${result.packages.size} 条取件码",
        onDismiss = onDismiss,
        onConfirm = onAddAll,
        confirmText = if (newCount > 0) "添加 $newCount 条" else "无新取件码",
        isConfirmEnabled = newCount > 0
    ) {
        MultiplePackagesDialogContent(detectionResult = result)
    }
}

@Composable
fun baseDetectionDialog(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String,
    isConfirmEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // A back press or outside tap calls the same onDismiss as the card's cancel button, so every
    // way of closing clears the same state.
    Dialog(onDismissRequest = onDismiss) {
        DetectionCard(
            title = title,
            content = content,
            onCancel = onDismiss,
            onConfirm = onConfirm,
            confirmText = confirmText,
            confirmEnabled = isConfirmEnabled
        )
    }
}

@Composable
fun detectionInfoLine(label: String, value: String) {
    // Label and value are joined into a single Text with a full-width colon.
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "$label：$value",
            fontSize = 15.sp,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
