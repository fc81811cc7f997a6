package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the action after a 1.5 second pause.
fun DelayedAction(action: () -> Unit): suspend CoroutineScope.() -> Unit = {
    delay(1500L)
    action.invoke()
}
