/*
 * Emits one null into the wrapped collector each time resume is called.
 */
package app.ui.compose

import kotlinx.coroutines.flow.FlowCollector

internal class TransformFlowContinuation(
    private val collector: FlowCollector<Any?>,
) {
    suspend fun resume() {
        collector.emit(null)
    }
}
