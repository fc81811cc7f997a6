/*
 * Draws the visibility-settings icon: the ic_datashare drawable at 22dp, tinted with the current
 * theme's onSurface color so it matches the active color scheme. The Chinese content description
 * is read by accessibility services. The singleton holds no state and is invoked directly as a
 * composable.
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

/**
 * 可见性设置图标内容
 */
object VisibilityIconContent {
    @Composable
    operator fun invoke() {
        // DESC: 可见性设置图标内容
        Image(
            painter = painterResource(DrawableIds.ic_datashare),
            contentDescription = "可见性设置",
            modifier = Modifier.size(22.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}
