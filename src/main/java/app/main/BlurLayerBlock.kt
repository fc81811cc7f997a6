/*
 * Applies a blur with the same radius on both axes as the render effect of a Compose graphics
 * layer, clamping edge pixels; android.graphics.RenderEffect requires API 31 or later.
 */
package app.main

import android.graphics.RenderEffect
import android.graphics.Shader
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect

internal class BlurLayerBlock(
    @JvmField val radius: Float,
    @JvmField val kind: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (kind != 0) scope.renderEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP).asComposeRenderEffect() else scope.renderEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP).asComposeRenderEffect()
    }
}
