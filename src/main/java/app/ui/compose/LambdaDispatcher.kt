package app.ui.compose

import androidx.compose.material3.SheetValue
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.RoomMember

// One class serving several small lambdas; [variant] selects which one runs.
class LambdaDispatcher(val variant: Int) : Function1<Any, Any?> {
    /**
     * Each branch casts p0 before use, so an argument of the wrong type throws ClassCastException.
     * Variants outside 0..7 fall through to the member id.
     */
    override fun invoke(p0: Any): Any? = when (variant) {
        0  -> (p0 as MemberPackageGroup).appAccountId
        1  -> p0 as String
        2  -> (p0 as AggregatedPackage).id
        3  -> (p0 as MemberPackageGroup).appAccountId
        4  -> (p0 as PackageEntity).id
        5  -> (p0 as PackageEntity).id
        6  -> (p0 as AggregatedPackage).id
        // Every sheet value is accepted; only the cast can reject input.
        7  -> { p0 as SheetValue; true }
        else -> (p0 as RoomMember).appAccountId
    }
}
