package app.ui.compose

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlin.jvm.internal.Ref

/**
 * 按 kind 分派的单参数回调：注册生命周期观察者、处理键盘搜索动作，
 * 或转交给库内的对应回调。
 */
internal class EffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * The three captured values are cast differently for each kind. A kind paired with the wrong
     * values fails with ClassCastException when it is called, not when the object is built.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 ignore the argument. They attach the observer to the owner's lifecycle
            // and return a disposer built from the same owner and observer.
            0 -> {
                val observer = RefreshOnResumeObserver(second as PendingViewModel, third as MutableState<*>, 0)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverDisposer(owner, observer, 0)
            }
            1 -> {
                val observer = RefreshOnResumeObserver(second as PickedViewModel, third as MutableState<*>, 1)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverDisposer(owner, observer, 1)
            }
            // The keyboard is hidden even when nothing is submitted. The callback gets the trimmed
            // text, so "  abc " submits "abc" and "   " submits nothing.
            2 -> {
                val keyboardController = first as SoftwareKeyboardController?
                keyboardController?.hide()
                val queryState = third as MutableState<String>
                // 只有去除首尾空白后仍非空时才提交
                if (queryState.value.trim().isNotEmpty()) {
                    val query = queryState.value.trim()
                    (second as (String) -> Any?).invoke(query)
                }
                Unit
            }
            // Kinds 3 and up only cast and forward the captured values and the argument to library
            // functions, returning whatever those functions return.
            3 -> Transformations.a(
                first as (Any?) -> Any?,
                second as Ref.ObjectRef<*>,
                third as MediatorLiveData<*>,
                value
            )
            4 -> LifecycleEffectKt.o(
                first as LifecycleOwner,
                second as Lifecycle.Event,
                third as State<*>,
                value as DisposableEffectScope
            )
            5 -> LifecycleEffectKt.p(
                first as LifecycleOwner,
                second as LifecycleStartStopEffectScope,
                third as (Any?) -> Any?,
                value as DisposableEffectScope
            )
            6 -> LifecycleEffectKt.l(
                first as LifecycleOwner,
                second as LifecycleResumePauseEffectScope,
                third as (Any?) -> Any?,
                value as DisposableEffectScope
            )
            7 -> UtilsKt.c(
                first as ((Any?) -> Any?)?,
                second as ((Any?) -> Any?)?,
                third as ((Any?) -> Any?)?,
                value as AsyncImagePainter.State
            )
            else -> UtilsKt.b(
                first as Painter?,
                second as Painter?,
                third as Painter?,
                value as AsyncImagePainter.State
            )
        }
    }
}
