package app.main

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then writes the target value into the state.
class DelayedIntSetter(
    private val targetValue: Int,
    private val state: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during the 100 ms wait, the state is never written.
        delay(100)
        state.intValue = targetValue
    }
}
