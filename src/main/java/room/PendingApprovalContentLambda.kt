/*
 * Draws the waiting-for-approval card: a header row with the "pending review" title and a cancel
 * chip, then the requested room ID and a prompt to wait for the owner. The only interactive
 * element is the chip, whose click goes through a remembered DelayedAction that wraps onCancel.
 * The card keeps no state of its own; what it shows comes entirely from the two constructor
 * values.
 */
package room

import app.ui.compose.DelayedAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PendingApprovalContentLambda(
    private val roomId: String?,
    private val onCancel: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween places the title at the start and the chip at the end, with the chip
            // vertically centred against the title.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("待审核", fontSize = 16.sp, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
                // Modifier order matters here. clip comes before background, so the fill gets
                // rounded corners. clickable comes before padding, so the touch area includes the
                // padded margin. indication = null with a private interaction source means a press
                // shows no ripple.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.onSurface)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onCancel) { DelayedAction(11, onCancel) }
                        )
                        .padding(horizontal = 14.dp, vertical = 5.dp)
                ) {
                    Text("取消", fontSize = 12.sp, color = MaterialTheme.colorScheme.inverseOnSurface, fontWeight = FontWeight.Medium)
                }
            }
            // A null roomId prints nothing after the colon; for example, "A1" shows as "申请加入房间
            // ID：A1".
            Text("申请加入房间 ID：${roomId ?: ""}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            Text("请等待房主确认", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
        }
    }
}
