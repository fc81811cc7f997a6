/*
 * Copies a non-null message from sourceState into targetState, then clears avatarState.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 将 sourceState 中的消息同步到 targetState，并清空 viewModel.avatarState。
 */
suspend fun SettingsErrorSyncLambda(
    sourceState: State<String?>,
    viewModel: SettingsViewModel,
    targetState: MutableState<String?>
) {
    val msg = sourceState.value
    // A null message leaves both targetState and avatarState untouched.
    if (msg != null) {
        targetState.value = msg
        viewModel.avatarState.value = null
    }
}
