/*
 * Copies a non-null message from sourceState into targetState, then clears pinState.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 将 sourceState 中的消息同步到 targetState，并清空 viewModel.pinState。
 */
suspend fun SettingsNoticeSyncLambda(
    sourceState: State<String?>,
    viewModel: SettingsViewModel,
    targetState: MutableState<String?>
) {
    val msg = sourceState.value
    // A null message leaves both targetState and pinState untouched.
    if (msg != null) {
        targetState.value = msg
        viewModel.pinState.value = null
    }
}
