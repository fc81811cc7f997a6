package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

class LoginStateSyncCoroutine(
    val sourceState: State<String?>,
    val viewModel: LoginViewModel,
    val targetState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
  // Copies a non-null source value into the target state and clears the view model's pending value.
  override suspend fun invoke(scope: CoroutineScope) {
    val value = sourceState.value
    // A null source leaves both states alone, so the pending value stays until a real value
    // arrives.
    if (value != null) {
      targetState.value = value
      // Cleared only after the copy.
      viewModel.pendingAuth.value = null
    }
  }
}
