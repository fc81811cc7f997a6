package app.theme

import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import kotlinx.coroutines.flow.combine

/**
 * Combines the four background setting flows and forwards the resulting
 * BackgroundSettings to the ViewModel's state.
 *
 * 收集背景设置，并将组合后的 BackgroundSettings 发送到 ViewModel 的状态。
 */
suspend fun BackgroundViewModel.BackgroundSettingsCollector() {
    // combine emits nothing until all four flows have emitted once, then emits again on any
    // change. collect suspends for as long as this flow runs.
    val flow = combine(
        userManager.customBackgroundFlow,
        userManager.customBackgroundImageFlow,
        userManager.customBackgroundBlurFlow,
        userManager.customBackgroundCardOpacityFlow
    ) { enabled, uri, blur, cardOpacity ->
        // 将四个流的值拼装成 BackgroundSettings 对象
        BackgroundSettings(
            isEnabled = enabled,
            imageUri = uri ?: "",
            blur = blur,
            cardOpacity = cardOpacity
        )
    }
    // 将组合后的 BackgroundSettings 发送到内部状态流，通知 UI 层更新
    flow.collect { settings ->
        _backgroundSettings.value = settings
    }
}
