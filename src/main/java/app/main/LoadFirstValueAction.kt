/*
 * Suspends until the user manager's aggregateSettings flow emits, stores the first component of
 * that value in pendingState, then clears loadingState.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LoadFirstValueAction(
    private val source: UserManager,
    private val pendingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val first = source.aggregateSettings.first()
        pendingState.value = first.first
        // If the flow completes without emitting, first() throws NoSuchElementException and
        // loadingState stays true.
        loadingState.value = false
    }
}
