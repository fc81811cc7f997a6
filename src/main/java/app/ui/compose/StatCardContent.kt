/*
 * Lays out a stat card body: a 24dp tinted icon, then a bold 22sp title over a 12sp caption, all
 * start-aligned inside 16dp padding. The icon tint comes from the caller as a packed Long, while
 * the text colours come from the active Material theme.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 📊 StatCardContent - 统计卡片内容
 */
@Composable
fun StatCardContent(iconRes: Int, iconTint: Long, title: String, caption: String) {
    // spacedBy puts the 8dp gap only between the icon and the text column, not before or after
    // them.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the two texts.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            // iconTint 是 Color 的原始打包值
            colorFilter = ColorFilter.tint(Color(iconTint.toULong()))
        )
        
        // This inner column has no spacing, so the caption sits directly under the title.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses onSurface, so it follows whichever colour scheme is active.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // The caption uses onSurfaceVariant at 12sp, so it reads as secondary to the title.
            Text(
                text = caption,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}
