/*
 * Draws a small down-arrow icon that is rotated by an animated angle and collapses a dropdown when
 * tapped. The caller owns all four state holders: the class only reads rotation and writes false
 * into expanded and menuOpen.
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

private class ArrowIconContent(
    val items: List<String>,
    val rotation: State<Float>,
    val expanded: MutableState<Boolean>,
    val menuOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // With no items nothing is drawn, so there is no arrow to tap either.
        if (items.isNotEmpty()) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(rotation.value)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A tap only ever sets both flags to false and never sets them to true. It
                        // also shows no ripple, because indication is null.
                        expanded.value = false
                        menuOpen.value = false
                    },
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
        }
    }
}
