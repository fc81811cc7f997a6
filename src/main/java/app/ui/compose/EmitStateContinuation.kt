/*
 * On each resume, stores the result and sets the label's sign bit, then re-enters
 * StatsFlowMapper.emit with a null argument.
 */
package app.ui.compose

/**
 * Continuation state kept while suspended in [StatsFlowMapper.emit].
 */
internal class EmitStateContinuation(private val owner: StatsFlowMapper) {
    private var result: Any? = null
    private var label: Int = 0

    suspend fun invokeSuspend(result: Any?) {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null)
    }
}
