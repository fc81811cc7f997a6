/*
 * Draws a card body with a title row and an arrow icon. Below it, the supplied content appears or
 * disappears with a vertical expand and shrink animation, following expanded. The caller owns both
 * the expanded and rotation states, and this class only reads them. Toggling and the arrow's angle
 * are therefore driven elsewhere. Content is an extension on ColumnScope, so it must be called
 * from inside a column.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.DrawableIds
import app.color.themeLuminance

/**
 * Holds the title, the shared expand state, the arrow angle and the body to reveal.
 */
class ExpandableCardContent2(
    private val title: String,
    private val expanded: MutableState<Boolean>,
    private val rotation: State<Float>,
    private val content: @Composable () -> Unit
) {
    /**
     * Reading expanded.value and rotation.value here subscribes this composition, so a change to
     * either recomposes the header and the visibility.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // SpaceBetween puts the title at the start edge and the icon at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Image(
                    painter = painterResource(DrawableIds.ic_expand_more),
                    contentDescription = if (expanded.value) "收起" else "展开",
                    // Tint the icon only on a dark background
                    colorFilter = if (MaterialTheme.themeLuminance() < 0.5f) {
                        ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    } else {
                        // Null keeps the drawable's own colors. For example, a luminance of 0.7 is
                        // not below 0.5, so no tint is applied.
                        null
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotation.value)
                )
            }
            AnimatedVisibility(
                visible = expanded.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // While hidden, the content leaves composition once the shrink animation ends.
                content()
            }
        }
    }

}
