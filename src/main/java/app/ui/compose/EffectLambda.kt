/*
 * One-argument callback selected by kind. Kinds 0 and 1 attach a RefreshOnResumeObserver to a
 * LifecycleOwner's lifecycle and return a LifecycleObserverDisposable holding that owner and
 * observer. Other kinds hide the keyboard and submit the trimmed search text.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * 按 kind 分派的单参数回调：注册生命周期观察者或处理键盘搜索动作。
 */
internal class EffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 pairs the observer with PendingViewModel and kind 1 with PickedViewModel;
                // the same kind value is forwarded to both the observer and the disposable.
                val observer = RefreshOnResumeObserver(second as PendingViewModel, third as MutableState<Boolean>, 0)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverDisposable(owner, observer, 0)
            }
            1 -> {
                val observer = RefreshOnResumeObserver(second as PickedViewModel, third as MutableState<Boolean>, 1)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverDisposable(owner, observer, 1)
            }
            else -> {
                // For any other kind, e.g. 2, the controller may be null, and then hiding is
                // skipped.
                val keyboardController = first as SoftwareKeyboardController?
                keyboardController?.hide()
                val queryState = third as MutableState<String>
                // 只有去除首尾空白后仍非空时才提交
                if (queryState.value.trim().isNotEmpty()) {
                    // A query of "  abc " is passed on as "abc"; one made only of spaces never
                    // reaches the callback.
                    val query = queryState.value.trim()
                    (second as (String) -> Any?).invoke(query)
                }
                // This branch yields Unit, while kinds 0 and 1 yield the disposable.
                Unit
            }
        }
    }
}
