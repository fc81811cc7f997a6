/*
 * Draws the inside of a pickup-code stat card: a small circular dot in the badge colour beside the
 * label on one row, with the value in large bold text beneath.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body of one pickup-code stat card: a dot in the badge colour beside the label, the value below.
 * badgeColor is a packed Color value.
 */
@Composable
fun PickupCodeContent(badgeColor: Long, value: String, label: String) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // badgeColor goes through toULong into Color's packed-value constructor, so callers
            // must pass an existing Color's value, for example Color.Red.value.toLong(); a plain
            // 0xAARRGGBB number would be read as a different colour.
            Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(Color(badgeColor.toULong())))
            Text(text = label, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(text = value, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
    }
}
