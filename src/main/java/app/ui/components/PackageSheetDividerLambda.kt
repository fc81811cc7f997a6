/*
 * Draws a short horizontal bar, 40 by 4 dp with 8 dp above and below, filled with the theme
 * outline colour at half opacity and rounded at the corners.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun PackageSheetDividerLambda() {
    // Padding comes first so the 8 dp gaps stay outside the coloured area, and clip comes before
    // background so the fill takes the 2 dp corners.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .width(40.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
    )
}
