/*
 * Handles the release of a drag in one of two modes, fixed by which constructor ran. Mode 0
 * settles a swipe on a pending item: it derives how far the item may open from the measured width
 * and the threshold, then launches an animation toward open or closed. Mode 1 treats the offset as
 * a swipe gesture. Past the threshold it fires a left or right action once, guarded by a boolean
 * state, and then springs back. Shared untyped slots are cast back for each mode.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui.components.ResetTweenAnimation
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class DragSettleAction : Function0<Unit> {
    constructor(
        threshold: Float,
        target: Animatable<Float, AnimationVector1D>,
        copy: CoroutineScope,
        data: MutableState<IntSize>,
        stateB: PendingViewModel,
        stateA: Animatable<Float, AnimationVector1D>,
    ) {
        // Mode 0: stateB holds the view model and stateA a second animatable.
        this.index = 0
        this.threshold = threshold
        this.target = target
        this.copy = copy
        this.data = data
        this.stateB = stateB
        this.stateA = stateA
    }

    constructor(
        threshold: Float,
        target: Animatable<Float, AnimationVector1D>,
        data: MutableState<Boolean>,
        stateA: () -> Unit,
        stateB: () -> Unit,
        copy: CoroutineScope,
    ) {
        // Mode 1: stateA and stateB are the callbacks for negative and positive offsets.
        this.index = 1
        this.threshold = threshold
        this.target = target
        this.data = data
        this.stateA = stateA
        this.stateB = stateB
        this.copy = copy
    }

    private val index: Int
    private val target: Animatable<Float, AnimationVector1D>
    private val threshold: Float
    private val copy: CoroutineScope
    private val data: MutableState<*>
    private val stateA: Any?
    private val stateB: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                // The unary minus applies after coerceAtLeast. For example, width 300 and
                // threshold 100 give -200, while width 80 gives -0f, so the item cannot open.
                val settled = -(readIntSize(data as MutableState<IntSize>).width - threshold).coerceAtLeast(0f)
                // Open positions are negative. With settled -200, a value of -50 lies above -100
                // and snaps closed to 0, while -150 snaps open to -200.
                val toValue = if (target.value > settled / 2) 0f else settled
                copy.launch {
                    pendingAnimationCoroutine(
                        target,
                        toValue,
                        stateB as PendingViewModel,
                        stateA as Animatable<Float, AnimationVector1D>,
                    )
                }
            }
            else -> {
                val state = data as MutableState<Boolean>
                val booleanValue = state.value
                // Fires only while the guard is false and the offset magnitude reaches the
                // threshold. Setting the guard first keeps a repeated call from triggering a
                // second action.
                if (!booleanValue && abs(target.value) >= threshold) {
                    state.value = true
                    // A negative offset runs stateA and a positive one runs stateB. A zero offset,
                    // which can pass only with a threshold of 0 or less, runs neither.
                    if (target.value < 0f) {
                        (stateA as () -> Unit).invoke()
                    } else if (target.value > 0f) {
                        (stateB as () -> Unit).invoke()
                    }
                    // After the action, the offset is animated back to rest in the caller's scope.
                    copy.launch { ResetTweenAnimation(target) }
                } else if (!state.value && target.value != 0f) {
                    // 未达到阈值，弹回
                    copy.launch { ResetTweenAnimation(target) }
                }
            }
        }
    }
}
