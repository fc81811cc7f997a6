/*
 * Draws a short 40 by 4 dp bar, passed through roundedCorners(2) and filled with the theme outline
 * colour after transparentColor(0.5f).
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.transparentColor
import app.ui.modifier.roundedCorners

/**
 * 短分隔条，颜色为半透明的 outline 色。
 */
internal object DividerComposable2 {
    @Composable
    operator fun invoke() {
        // Padding comes before the size modifiers, so the 12 dp above and 8 dp below stay
        // unpainted and the background fills only the 40 by 4 dp bar.
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .width(40.dp)
                .height(4.dp)
                .roundedCorners(2)
                .background(MaterialTheme.colorScheme.outline.transparentColor(0.5f))
        )
    }
}
