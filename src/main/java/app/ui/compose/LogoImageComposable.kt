/*
 * Draws the 3D logo drawable so that it fills all available space, cropped to keep its aspect
 * ratio and with no content description; the object is called like a composable function through
 * its invoke operator.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.DrawableIds

object LogoImageComposable {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = DrawableIds.logo_3d),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
