/*
 * Shows the DrawableIds.logo_3d image filling all available space as a placeholder with no content
 * description.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.DrawableIds

@Composable
fun PendingLogoContent() {
    // ContentScale.Crop scales the image to cover the whole area and clips any overflow.
    Image(
            painter = painterResource(id = DrawableIds.logo_3d),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
}
