/*
 * Installs drag detection for a pointer input modifier. Each move goes to a DragGestureHandler and
 * the release goes to a DragSettleAction. Both are built from the same offset animatables,
 * coroutine scope, dragging state and threshold, so they act on shared values.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 拖拽手势处理：拖动中交由 [DragChangeHandler]，松手时交由 [DragEndHandler]。
 */
internal class PickupDragHandler(
    private val dragThreshold: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val dragging: MutableState<IntSize>,
    private val viewModel: PendingViewModel,
    private val resetAnimatable: Animatable<Float, AnimationVector1D>,
    private val flingVelocity: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectDragGestures suspends for as long as pointer input runs. The scope argument is
        // qualified so that it resolves to this handler's property inside the PointerInputScope
        // receiver.
        detectDragGestures(
            onDragEnd = DragSettleAction(
                dragThreshold, offsetAnimatable, this@PickupDragHandler.scope, dragging, viewModel, resetAnimatable,
            ),
            onDrag = DragGestureHandler(
                dragThreshold, flingVelocity, this@PickupDragHandler.scope, dragging, offsetAnimatable, resetAnimatable,
            ),
        )
    }
}
