/*
 * Holds the resumable state of a suspended PickedViewModel.ensureInRoom call. When resumed, it
 * stores the result, sets the top bit of label and calls ensureInRoom again with itself. The
 * file-level suppression is what allows it to extend ContinuationImpl, which is internal to the
 * Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for a suspending call of PickedViewModel.
 */
class PickedViewModelContinuation(
    private val owner: PickedViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var viewModel: PickedViewModel? = null
    var error: Resource.Error? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(resultObj: Result<Any?>): Any? {
        result = resultObj
        label = label or Int.MIN_VALUE
        return PickedViewModel.ensureInRoom(owner, this)
    }
}
