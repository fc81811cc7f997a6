/*
 * Shows a fixed 24 dp drawable tinted with the theme's onSurface colour, so it follows the active
 * colour scheme, and labels it for accessibility services.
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
 * 一键已取自定义图标组件。
 */
@Composable
fun OneTapPickedIcon() {
    // ColorFilter.tint uses SrcIn by default, so the drawable's own colours are replaced by the
    // tint.
    Image(
        painter = painterResource(DrawableIds.ic_yijianyiqu),
        contentDescription = "一键已取",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
    )
}
