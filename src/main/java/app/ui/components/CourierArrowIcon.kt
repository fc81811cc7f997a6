/*
 * Draws a small down-arrow that turns by an external rotation value. Tapping it invokes an action
 * built from the shared expanded and fieldFocused states.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ui.compose.StateResetPairAction

class CourierArrowIcon(
    val rotation: State<Float>,
    val expanded: MutableState<Boolean>,
    val fieldFocused: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val arrowInteractionSource = remember { MutableInteractionSource() }
        // This is built once with no keys. It keeps the state objects seen at first composition
        // even if a later instance passes others.
        val onArrowToggle = remember {
            StateResetPairAction(
                expanded,
                fieldFocused,
                11
            )
        }
        // Reading rotation.value in the modifier chain recomposes the icon on every change. The
        // arrow has no content description and no press indication, and is tinted at 60% of
        // onSurface.
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .rotate(rotation.value)
                .clickable(
                    interactionSource = arrowInteractionSource,
                    indication = null,
                    onClick = { onArrowToggle.invoke() }
                ),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}
