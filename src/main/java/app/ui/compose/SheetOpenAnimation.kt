package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

/**
 * Places the sheet at its start offsets once it has been measured.
 *
 * Captured state:
 *  - [offsetAnimatable] / [slideAnimatable] — the Animatables snapped to their start values.
 *  - [shown] — first-shot guard flag; flipped to true on the first run so later runs do nothing.
 *  - [sheetSize] — measured sheet size; `Zero` means not yet laid out, so we bail until measurement arrives.
 *  - [model] — PendingViewModel that supplies the stored offsets and receives the default ones.
 */
internal class SheetOpenAnimation(
    private val model: PendingViewModel,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val slideAnimatable: Animatable<Float, AnimationVector1D>,
    private val shown: MutableState<Boolean>,
    private val sheetSize: MutableState<IntSize>,
) {
    /**
     * Does nothing until the sheet has a non-zero measured size, and shown is set only after that
     * check, so an early call still lets a later one place the sheet.
     */
    suspend fun run() {
        if (shown.value) return
        if (sheetSize.value == IntSize.Zero) return
        shown.value = true
        // Use the user-settled position when they've moved, otherwise fall back to the default slide-in.
        val (ox, oy) = model.userManager.getFabOffset()
        // Stored offsets of exactly (0, 0) count as never moved, so a sheet left at the origin
        // gets the default slide again.
        if (ox != 0f || oy != 0f) {
            offsetAnimatable.snapTo(ox)
            slideAnimatable.snapTo(oy)
        } else {
            offsetAnimatable.snapTo(0f)
            // Starts 15% of the sheet height above rest; a height of 800 gives -120.
            val startSlideY = -(sheetSize.value.height * 0.15f)
            slideAnimatable.snapTo(startSlideY)
            // Hand the default position to the view model.
            val capturedOffsetX = offsetAnimatable.value
            val capturedOffsetY = slideAnimatable.value
            // The values are read back after snapping, so they are 0 and startSlideY; the save
            // runs in viewModelScope rather than the caller's scope.
            model.viewModelScope.launch { OffsetPreferenceSaver(model, capturedOffsetX, capturedOffsetY).save() }
        }
    }
}
