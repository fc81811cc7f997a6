/*
 * A composable object that draws the logo_3d drawable over all available space, cropped to fill
 * it, with a null content description so the image is treated as decorative.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.DrawableIds

object LogoImageLambda { @Composable operator fun invoke() {
        Image(
            painter = painterResource(DrawableIds.logo_3d),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }}
