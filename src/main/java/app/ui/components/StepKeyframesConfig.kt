package app.ui.components

import androidx.compose.animation.core.KeyframesSpec

class StepKeyframesConfig(
    val steps: Int
) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    // One keyframe per step, 30 ms apart, holding the step index as the value.
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // With steps = 4, the duration is 120 ms and the keyframes are 0f, 1f, 2f and 3f at 0, 30,
        // 60 and 90 ms.
        config.durationMillis = steps * 30
        for (i in 0 until steps) {
            val value = i.toFloat()
            with(config) {
                value at i * 30
            }
        }
    }
}
