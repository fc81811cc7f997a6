/*
 * Wraps the SMS permission guide in a full-width card with 24 dp rounded corners and the theme's
 * card container colour, passing the three permission flags, the dialog visibility state and both
 * callbacks through unchanged. The flags are plain Booleans captured at construction, so a change
 * in permission status shows only after a new instance is created and invoked.
 */
package app.ui.compose

import app.theme.cardContainerColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SmsPermissionCardContent(
    private val batteryIgnored: Boolean,
    private val smsGranted: Boolean,
    private val notificationGranted: Boolean,
    private val dialogVisible: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = cardContainerColor()
            )
        ) {
            // dialogVisible is the caller's MutableState, so the guide content and the caller
            // share one visibility value.
            SmsPermissionGuideContent(
                batteryIgnored = batteryIgnored,
                smsGranted = smsGranted,
                notificationGranted = notificationGranted,
                dialogVisible = dialogVisible,
                onConfirm = onConfirm,
                onDismiss = onDismiss
            )
        }
    }
}
