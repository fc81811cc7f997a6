/*
 * Shows one frame of a loading animation in a 120 dp box with rounded corners and nearly opaque
 * white fill, picking the frame from a float state.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class LoadingAnimationContent(
    val frameIndex: State<Float>
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.95f)),
            contentAlignment = Alignment.Center
        ) {
            // The float is truncated to an index into LoadingDialogHost.loadingFrames, so 2.7
            // shows frame 2. The value must stay between 0 and the last index, or the lookup
            // throws.
            Image(
                painter = painterResource(LoadingDialogHost.loadingFrames[frameIndex.value.toInt()]),
                contentDescription = "加载动画",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
