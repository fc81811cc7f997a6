package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.subscribe.SubscribeUiState
import app.user.syncPackages as syncPackagesRemovingMissing
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Shared single-argument callback; [kind] selects the body, and each kind casts [first] and
 * [second] to its own types.
 */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Transaction body of PackageDaoImpl.syncPackages: p1 is the transaction's continuation.
            // The app.user extension is called under an alias, since the PackageDao member of the
            // same name would win (and is what this body implements).
            21 -> suspend {
                (first as PackageDao).syncPackagesRemovingMissing(second as List<PackageEntity>)
            }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)

            // Completion of the subscribe sheet's hide: resets the sheet's state, then dismisses it
            // (first: the view model, second: onDismiss).
            25 -> {
                (first as SubscribeWaybillViewModel)._uiState.value = SubscribeUiState()
                (second as () -> Unit).invoke()
            }

            // Copies a subscription record's pickup code (or its waybill number when no code has
            // arrived) and shows the copy message in the sheet's toast.
            26 -> {
                val record = p1 as SubscriptionRecord
                (first as ClipboardManager).setText(AnnotatedString(record.pickupCode ?: record.logisticCode))
                (second as MutableState<String?>).value = "已复制"
                Unit
            }

            else -> throw IllegalArgumentException("DispatchingCallback kind $kind")
        }
}
