package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.CoroutineScope

class PickedStateCollectJob(
    val viewModel: PickedViewModel,
    val snackbarHostState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Collects until the scope is cancelled. Each message passes through StringStateCollector
    // into the given state.
    viewModel.messages.collect(StringStateCollector(snackbarHostState, 1))
  }
}
