/*
 * Draws the logo_3d drawable to fill all the space its parent gives, scaled uniformly and cropped
 * at the edges, with no content description so accessibility services skip it.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.qualevio.pickuppartnerandroid.R

@Composable
fun LogoImageComposable2() {
    Image(
        painter = painterResource(R.drawable.logo_3d),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize()
    )
}
