/*
 * Shows a dialog that asks to subscribe to a waybill number. Dismissing or cancelling calls
 * onDismiss, and confirming calls onSubscribe.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

val accentColor = Color(0xFF34C759)

@Composable
fun waybillDetectionDialog(
    waybillNumber: String,
    onDismiss: () -> Unit,
    onSubscribe: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        DetectionCard(
            title = "订阅运单号",
            content = { detectionInfoLine("运单号", waybillNumber) },
            onCancel = onDismiss,
            onConfirm = onSubscribe,
            confirmEnabled = true,
            confirmText = "订阅"
        )
    }
}
