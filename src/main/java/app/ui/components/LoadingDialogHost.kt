/*
 * Shows a modal loading dialog that animates through a fixed list of drawable frames.
 * LoadingDialog runs an infinite transition whose float sweeps from 0 up to the last frame index.
 * Its keyframes are built by StepKeyframesConfig for the frame count. The animated state is then
 * handed to LoadingAnimationContent inside a Dialog that back presses and outside taps cannot
 * close.
 */
package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.qualevio.pickuppartnerandroid.DrawableIds

object LoadingDialogHost {
    /**
     * 加载帧资源：
     * 使用 `ic_loading_1 ... ic_loading_25` 这 25 帧图片循环播放，
     * 播放完第 25 帧后再回到第 1 帧继续循环。
     */
    val loadingFrames = listOf(
        DrawableIds.ic_loading_1,
        DrawableIds.ic_loading_2,
        DrawableIds.ic_loading_3,
        DrawableIds.ic_loading_4,
        DrawableIds.ic_loading_5,
        DrawableIds.ic_loading_6,
        DrawableIds.ic_loading_7,
        DrawableIds.ic_loading_8,
        DrawableIds.ic_loading_9,
        DrawableIds.ic_loading_10,
        DrawableIds.ic_loading_11,
        DrawableIds.ic_loading_12,
        DrawableIds.ic_loading_13,
        DrawableIds.ic_loading_14,
        DrawableIds.ic_loading_15,
        DrawableIds.ic_loading_16,
        DrawableIds.ic_loading_17,
        DrawableIds.ic_loading_18,
        DrawableIds.ic_loading_19,
        DrawableIds.ic_loading_20,
        DrawableIds.ic_loading_21,
        DrawableIds.ic_loading_22,
        DrawableIds.ic_loading_23,
        DrawableIds.ic_loading_24,
        DrawableIds.ic_loading_25
    )

    @Composable
    fun LoadingDialog(onDismiss: () -> Unit = {}) {
        val frameCount = loadingFrames.size
        val transition = rememberInfiniteTransition(label = "loading_frame")
        // With 25 frames the value runs from 0f to 24f and then starts again at 0f, since
        // RepeatMode.Restart jumps back rather than playing in reverse. The keyframes config is
        // remembered per frame count, so it is not rebuilt on every recomposition.
        val frameAnim = transition.animateFloat(
            initialValue = 0f,
            targetValue = (frameCount - 1).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = keyframes(
                    remember(frameCount) { StepKeyframesConfig(frameCount) }
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "frame_index"
        )
        // Since both dismiss flags are false, neither gesture triggers onDismiss, so the default
        // no-op suits callers that close the dialog by no longer composing it.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The State object itself is passed rather than its current value, so the frame value
            // is read inside the content.
            LoadingAnimationContent(frameAnim).Content()
        }
    }
}
