/*
 * Renders a full-width rounded card that stacks a title, a content slot supplied by the caller and
 * a row of two action buttons. The caller owns all state: it decides what content() draws, whether
 * confirm is clickable through confirmEnabled, and what either click does. The card only lays
 * these out and passes onCancel and onConfirm to the buttons unchanged.
 */
package app.ui.components

import app.theme.cardContainerColor
import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 检测区域卡片。
 */
@Composable
fun DetectionCard(
    title: String,
    content: @Composable () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    confirmEnabled: Boolean,
    confirmText: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The slot runs inside the padded Column, so whatever it emits sits between the 20dp
            // gap under the title and the 24dp gap above the buttons, and keeps the 24dp inset
            // from the card edge.
            content()
            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so after the 12dp gap they split the row width
                // equally whatever their label lengths. The cancel button has no enabled flag and
                // stays clickable even while confirm is disabled.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = secondaryBackgroundColor(),
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                ) {
                    Text(text = "取消")
                }
                // Confirm draws white content on the theme primary color. When confirmEnabled is
                // false, the button ignores clicks and falls back to the default disabled button
                // colors, since none are overridden here.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    enabled = confirmEnabled,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text(text = confirmText)
                }
            }
        }
    }
}
