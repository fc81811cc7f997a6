/*
 * Implements a one-argument function with four captured fields, whose behavior depends on kind.
 * Kind 1 runs a package-status update on a DAO as a suspend block. Kind 2 debounces an integer
 * change by cancelling the previous job and launching a delayed setter. Any other kind registers
 * three composable navigation destinations on a NavGraphBuilder.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import app.main.DelayedIntSetter
import app.main.MainTabContent
import app.main.NavRouteLambda
import app.user.PackageDaoImpl
import app.user.updatePackageStatuses as updateStatusesInTransaction

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Dispatches to one of several lambda bodies selected by [kind].
class MultiActionFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function1<Any?, Any?> {
    /**
     * Kinds 1 and 2 are fixed. Any other kind registers navigation routes, and each branch casts
     * its fields differently.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // The block starts directly on the caller's continuation, so the result is either the
            // block's own value or the suspension marker. p1 must be a Continuation.
            1 -> suspend {
                (first as PackageDaoImpl).updateStatusesInTransaction(second as List<String>, third as PackageStatusType, fourth as String?)
            }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
            2 -> {
                val value = p1 as Int
                val count = second as MutableIntState
                // A repeated value does nothing. For example, with count at 3 and p1 equal to 3,
                // no job is cancelled or started and Unit is returned.
                if (value != count.intValue) {
                    val job = third as MutableState<Job?>
                    // Cancelling the stored job first means only the setter for the latest value
                    // can finish, and the new job then replaces it in the shared state.
                    job.value?.cancel()
                    count.intValue = value
                    job.value = (first as CoroutineScope).launch(
                        block = DelayedIntSetter(
                            value,
                            fourth as MutableIntState
                        )
                    )
                }
                Unit
            }
            else -> with(p1 as NavGraphBuilder) {
                val navController = fourth as NavHostController
                // The home_tabs route renders the tab content using the padding, the int state,
                // the clipboard manager and the controller.
                composable(
                    "home_tabs",
                    content = {
                        MainTabContent(
                            first as PaddingValues,
                            second as MutableIntState,
                            third as ClipboardDetectionManager,
                            navController
                        )(this, it)
                    }
                )
                // The room and user_manual routes share one route lambda and differ only by the
                // index passed to it, 0 or 1.
                composable(
                    "room",
                    content = { NavRouteLambda(navController, 0)(this, it) }
                )
                composable(
                    "user_manual",
                    content = { NavRouteLambda(navController, 1)(this, it) }
                )
            }
        }
}
