/*
 * Records a resumed result and sets the sign bit of the label before calling StatsFlowMapper.emit
 * again with null.
 */
package app.ui.compose

internal class EmitValueContinuation(private val owner: StatsFlowMapper) {
    private var result: Any? = null
    private var label: Int = 0

    suspend fun invokeSuspend(result: Any?) {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null)
    }
}
