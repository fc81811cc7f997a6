/*
 * Draws a one-row sheet header with a cancel label on the left, a title in the middle and a
 * confirm label on the right, all plain clickable texts rather than buttons. The header holds no
 * state: tapping the left text always calls onCancel, and the right text calls onConfirm only
 * while confirmEnabled is true, so the caller decides when confirming is allowed.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 底部弹窗标题栏：左侧“取消”，中间标题，右侧确认；confirmEnabled 为 false 时确认不可点。
 */
@Composable
fun CommonBottomSheetHeader(
    title: String,
    onCancel: () -> Unit,
    confirmText: String,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit
) {
    // SpaceBetween pins the three texts to the start, middle and end with equal gaps, so the title
    // sits exactly in the centre only when both side labels have about the same width.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indication is null with its own remembered interaction source, so the tap shows no
        // ripple; this label has no enabled flag and is always clickable.
        Text(
            text = "取消",
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onCancel),
            color = Color(0xFF34C759),
            fontSize = 16.sp
        )
        Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // With confirmEnabled false the clickable is disabled, so onConfirm cannot fire, and the
        // text switches to the outline colour and Normal weight to show it.
        Text(
            text = confirmText,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = confirmEnabled,
                onClick = onConfirm
            ),
            color = if (confirmEnabled) Color(0xFF34C759) else MaterialTheme.colorScheme.outline,
            fontSize = 16.sp,
            fontWeight = if (confirmEnabled) FontWeight.Medium else FontWeight.Normal
        )
    }
}
