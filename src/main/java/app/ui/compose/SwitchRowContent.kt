/*
 * Draws a settings row made of an info icon and a switch, vertically centred and 12 dp apart. The
 * row holds no state of its own. Icon taps go out through onInfoClick and toggles through
 * onCheckedChange. The caller must pass the new value back as checked for the switch to move.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.qualevio.pickuppartnerandroid.DrawableIds

class SwitchRowContent(
    private val onInfoClick: () -> Unit,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // Remembered so the icon keeps one interaction source across recompositions;
            // indication null means the tap draws no ripple.
            val clickInteractionSource = remember { MutableInteractionSource() }
            // The 20 dp icon is tinted with onSurface at 60% alpha, so it follows the active
            // theme.
            Image(
                painterResource(DrawableIds.ic_info),
                "功能说明",
                Modifier.size(20.dp).clickable(
                    interactionSource = clickInteractionSource,
                    indication = null,
                    onClick = onInfoClick
                ),
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            )
            Spacer(Modifier.width(12.dp))
            // This fixed colour literal is used only for the checked track. The thumbs stay white
            // in both states, and the unchecked track takes secondaryBackgroundColor.
            val primary = Color(4281648985L)
            val switchColors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = primary,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = secondaryBackgroundColor()
            )
            Switch(checked, onCheckedChange, colors = switchColors)
        }
    }
}
