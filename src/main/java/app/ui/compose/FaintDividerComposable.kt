/*
 * Draws a short 40 by 4 dp bar, passed through roundedCorners(2) and filled with the theme outline
 * colour at half alpha via Color.copy.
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
import app.ui.modifier.roundedCorners

/**
 * 短分隔条，颜色为 alpha 0.5 的 outline 色。
 */
internal object FaintDividerComposable {
    @Composable
    operator fun invoke() {
        // Because padding precedes width and height, the background covers only the bar itself,
        // leaving the 12 dp top and 8 dp bottom gaps empty.
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .width(40.dp)
                .height(4.dp)
                .roundedCorners(2)
                .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
        )
    }
}
