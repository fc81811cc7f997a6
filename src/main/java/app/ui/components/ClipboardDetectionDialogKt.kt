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
import dev.chrisbanes.haze.f_2

@Composable
fun ClipboardDetectionDialogHost(
    manager: ClipboardDetectionManager,
    toastCallback: (String) -> Unit
) {
    // Starts as null, so nothing is shown until the first event arrives; the null branch below is
    // a no-op.
    val detectionEvent = manager.events.collectAsState(initial = null)
    // Package and waybill states are kept apart, so both dialogs can be on screen at once.
    var currentDetectionResult by remember { mutableStateOf<ClipboardDetectionResult?>(null) }
    var editingWaybillNumber by remember { mutableStateOf<String?>(null) }

    // Keyed on the event value, so the effect re-runs only when a new event is not equal to the
    // previous one.
    LaunchedEffect(detectionEvent.value) {
        when (val event = detectionEvent.value) {
            is ClipboardDetectionEvent.PackageDetected -> {
                currentDetectionResult = event.result
            }

            is ClipboardDetectionEvent.WaybillDetected -> {
                editingWaybillNumber = event.waybillNumber
            }

            is ClipboardDetectionEvent.PackageAdded -> {
                toastCallback("已自动添加取件码: ${event.code}")
            }

            is ClipboardDetectionEvent.PackageAlreadyExists -> {
                toastCallback("取件码已存在: ${event.code}")
            }

            is ClipboardDetectionEvent.PackageReactivated -> {
                toastCallback("已重新添加取件码: ${event.code}")
            }

            null -> {}
        }
    }

    val result = currentDetectionResult
    if (result != null) {
        // Exactly one package gets the single dialog; any other count, including zero, goes to the
        // multi-package dialog.
        if (result.packages.size == 1) {
            SinglePackageDetectionDialog(
                result = result,
                onDismiss = { currentDetectionResult = null },
                onAdd = {
                    val added = manager.addPackageToDatabase(result)
                    if (added > 0) {
                        // Toast only when at least one row was added; the dialog is cleared either
                        // way.
                        toastCallback("已添加取件码：${result.packages.first().code}")
                    }
                    currentDetectionResult = null
                }
            )
        } else {
            MultiplePackagesDetectionDialog(
                result = result,
                onDismiss = { currentDetectionResult = null },
                onAddAll = {
                    val addedCount = manager.addPackageToDatabase(result)
                    if (addedCount > 0) {
                        // addedCount can be lower than the number of detected packages.
                        toastCallback("成功添加 $addedCount 个取件码")
                    }
                    currentDetectionResult = null
                }
            )
        }
    }

    val waybill = editingWaybillNumber
    if (waybill != null) {
        WaybillDetectionDialog(
            waybillNumber = waybill,
            onDismiss = { editingWaybillNumber = null },
            onConfirm = f_2(waybill)
        )
    }
}

@Composable
private fun SinglePackageDetectionDialog(
    result: ClipboardDetectionResult,
    onDismiss: () -> Unit,
    onAdd: () -> Unit
) {
    // first() throws on an empty list; the host reaches this only when packages.size == 1.
    val pkg = result.packages.first()
    BaseDetectionDialog(
        title = "发现取件码",
        onDismiss = onDismiss,
        onConfirm = onAdd,
        confirmText = "添加"
    ) {
        PackageInfoRow(pkg)
    }
}

@Composable
private fun MultiplePackagesDetectionDialog(
    result: ClipboardDetectionResult,
    onDismiss: () -> Unit,
    onAddAll: () -> Unit
) {
    // The title counts every detected package, the button only new ones: 3 detected with 1 new
    // gives title 3 and "1" on the button.
    val newPackages = result.newPackages
    val newCount = newPackages.size

    BaseDetectionDialog(
        title = "发现 ${result.packages.size} 条取件码",
        onDismiss = onDismiss,
        onConfirm = onAddAll,
        confirmText = if (newCount > 0) "添加 $newCount 条" else "无新取件码",
        isConfirmEnabled = newCount > 0
    ) {
        MultiplePackagesDialogContent(result = result)
    }
}

@Composable
private fun BaseDetectionDialog(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String,
    isConfirmEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // Back press or an outside tap calls the same onDismiss, which clears the host state.
    Dialog(onDismissRequest = onDismiss) {
        DetectionCard(
            title = title,
            content = content,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            confirmText = confirmText,
            isConfirmEnabled = isConfirmEnabled
        )
    }
}

@Composable
private fun DetectionInfoLine(label: String, value: String) {
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Label and value share one Text, joined by a full-width colon.
        Text(
            text = "$label：$value",
            fontSize = 15.sp,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
