/*
 * Draws a small drag handle: a full-width row with 12 dp vertical padding that centres one short
 * rounded bar.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object DragHandleContent {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
            // The bar is 40 by 4 dp with a 2 dp corner radius, half its height, so both ends are
            // fully round; onSurface at 30% alpha keeps it faint against the surface colour.
            Box(Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(MaterialTheme.colorScheme.onSurface.copy(
                alpha = 0.3f)))
        }
    }
}
