package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.DrawableIds

private object LogoImageComposableB {
    @Composable
    operator fun invoke() {
        // Crop keeps the aspect ratio and trims overflow to fill the box. Null description makes
        // screen readers skip it.
        Image(
            painter = painterResource(DrawableIds.logo_3d),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
