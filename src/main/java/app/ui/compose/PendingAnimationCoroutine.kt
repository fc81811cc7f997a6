package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

internal suspend fun pendingAnimationCoroutine(
    offsetAnimatableYAnimatable: Animatable<Float, AnimationVector1D>,
    offsetY1: Float,
    viewModel: PendingViewModel,
    offsetAnimatableXAnimatable: Animatable<Float, AnimationVector1D>
) {
    // animateTo suspends until the spring settles, so the values read below are the final ones.
    offsetAnimatableYAnimatable.animateTo(
        offsetY1,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)
    )
    val offsetYValue = offsetAnimatableYAnimatable.value
    val floatValue = offsetAnimatableXAnimatable.value
    // Saved in viewModelScope so the write goes on after this composition leaves.
    viewModel.viewModelScope.launch { OffsetPreferenceSaver(viewModel, offsetYValue, floatValue).save() }
}
