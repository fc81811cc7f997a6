package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.innerSurfaceColor
import app.ui.components.ObsAsyncImage
import com.qualevio.pickuppartnerandroid.DrawableIds

/**
 * One member of the shared room row: avatar above the name. [avatarVersion] reloads only the
 * current account's own avatar, as in the room member list.
 */
@Composable
fun showMemberAvatarItem(avatarUrl: String?, avatar: String?, displayName: String, isMe: Boolean, avatarVersion: Int) {
    val url = avatarUrl ?: avatar
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).background(innerSurfaceColor()),
            contentAlignment = Alignment.Center
        ) {
            if (!url.isNullOrBlank()) {
                ObsAsyncImage(url = url, contentDescription = null, modifier = Modifier.fillMaxSize(), refreshKey = if (isMe) avatarVersion else 0)
            } else {
                Image(
                    painter = painterResource(DrawableIds.ic_user_two),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                )
            }
        }
        Text(text = displayName, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface, maxLines = 1)
    }
}

/** Trailing item of the shared room row. */
@Composable
fun AccountActionItem(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).background(innerSurfaceColor()).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(DrawableIds.ic_add),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}
