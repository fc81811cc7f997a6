/*
 * Copies a non-null message from sourceState into targetState, then clears emailState.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 将 sourceState 中的消息同步到 targetState，并清空 viewModel.emailState。
 */
suspend fun SettingsToastSyncLambda(
    sourceState: State<String?>,
    viewModel: SettingsViewModel,
    targetState: MutableState<String?>
) {
    val msg = sourceState.value
    // A null message leaves both targetState and emailState untouched.
    if (msg != null) {
        targetState.value = msg
        viewModel.emailState.value = null
    }
}
