/*
 * Renders a 24dp icon tinted with the theme's onSurface color, with a content description for
 * accessibility services.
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
import com.qualevio.pickuppartnerandroid.R

/**
 * Reads MaterialTheme.colorScheme, so the tint follows whichever theme wraps the call site.
 */
@Composable
fun PickedIconComposable() {
    Image(
        modifier = Modifier.size(24.dp),
        painter = painterResource(R.drawable.ic_yijianyiqu),
        contentDescription = "一键已取",
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
    )
}
