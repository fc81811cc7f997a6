/*
 * Draws a centered add-package icon inside a Column-based card: a Box takes all available space
 * and places a fixed-size drawable, tinted with the theme's primary color, in its middle.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.qualevio.pickuppartnerandroid.R

/**
 * 卡片内容：在卡片中居中显示“新增包裹”图标，使用主题主色着色。
 */
internal object AddPackageIcon {
    /**
     * Declared as an extension on ColumnScope, so it can only be invoked where a ColumnScope
     * receiver is in scope, such as inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_homeadd),
                contentDescription = "新增包裹",
                colorFilter = ColorFilter.tint(
                    androidx.compose.material3.MaterialTheme.colorScheme.primary
                )
            )
        }
    }
}
