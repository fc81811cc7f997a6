/*
 * Draws the 3D logo drawable cropped to fill its parent completely, with no content description.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.DrawableIds

object PendingScreenLogoLambda {
    @Composable
    operator fun invoke() {
        // Crop scales the image until both dimensions cover the bounds and clips the overflow,
        // keeping the aspect ratio.
        Image(
            painter = painterResource(DrawableIds.logo_3d),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
