/*
 * Draws a fixed 28 dp help icon from a drawable resource, tinted with the theme's onSurface colour
 * and given a fixed content description for screen readers.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.qualevio.pickuppartnerandroid.DrawableIds

object HelpIconComposable {
    /**
     * The invoke operator lets callers write HelpIconComposable() like a composable function.
     */
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = DrawableIds.ic_wenhao),
            contentDescription = "帮助",
            modifier = Modifier.size(28.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
    }
}
