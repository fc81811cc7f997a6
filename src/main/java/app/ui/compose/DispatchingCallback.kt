package app.ui.compose

import app.user.syncPackages as syncPackagesRemovingMissing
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

            else -> throw IllegalArgumentException("DispatchingCallback kind $kind")
        }
}
