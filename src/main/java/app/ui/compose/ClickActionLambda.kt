/*
 * Bundles click handlers for the package, settings, room and subscription screens into one
 * no-argument function object. Each constructor only stores target, callback and state, and invoke
 * casts them to whatever types the selected branch expects, so a mismatched argument fails with a
 * ClassCastException at click time. Branches mostly close a dialog or set a flag through Compose
 * MutableState and start work in the view model's viewModelScope. Case 5 records the owner flag
 * that case 6 later reads. Any caseId other than 0 to 6 and 10 runs the payment-plan branch.
 */
package app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import app.subscribe.ManualItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import room.InRoom

// One class for several click handlers; caseId selects which one runs.
class ClickActionLambda : Function0<Any?> {
    /**
     * Values 7, 8, 9 and any unlisted number fall through to the else branch in invoke.
     */
    val caseId: Int
    val target: Any?
    val callback: Any?
    val state: Any?

    constructor(target: Any?, callback: Any?, state: MutableState<*>, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.callback = callback
        this.state = state
    }

    /**
     * Takes state before callback, unlike the first constructor, so callers must match this order
     * to the branch they select.
     */
    constructor(target: Any?, state: Any?, callback: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.state = state
        this.callback = callback
    }

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val busy = state as MutableState<Boolean>
                // The flag is set and never cleared here, so once it is true, later clicks do
                // nothing until something else resets it.
                if (!busy.value) {
                    busy.value = true
                    val aggregated = target as AggregatedPackage
                    // Pending packages are gathered first and the callback runs afterwards, once
                    // each; for statuses PENDING, other, PENDING it runs twice.
                    val pending = ArrayList<PackageEntity>()
                    for (read in aggregated.packages) {
                        val entity = read as PackageEntity
                        if (entity.status == PackageStatusType.PENDING) {
                            pending.add(read)
                        }
                    }
                    for (element in pending) {
                        val onPackage = callback as Function1<PackageEntity, Unit>
                        onPackage.invoke(element)
                    }
                }
            }
            1 -> {
                val dialogState = state as MutableState<Boolean>
                dialogState.value = false
                // The dialog closes before the ids are taken, and the ids are copied into a new
                // ArrayList for the coroutine.
                val packageIds = (callback as List<PackageEntity>).map { it.id }
                val model = target as PendingViewModel
                model.viewModelScope.launch(
                    block = { BatchMarkTakenAction(model, ArrayList(packageIds)) }
                )
            }
            2 -> {
                val dialogState = state as MutableState<Boolean>
                dialogState.value = false
                val packageIds = (callback as ArrayList<PackageEntity>).map { it.id }
                val model = target as PickedViewModel
                // An empty selection only posts a message and starts no coroutine; otherwise the
                // count message is sent before the delete is launched, so it does not wait for the
                // result.
                if (packageIds.isEmpty()) {
                    model.messageChannel.trySend("暂无可删除的包裹")
                } else {
                    model.messageChannel.trySend("已删除 " + packageIds.size + " 个包裹")
                    model.viewModelScope.launch { batchDeleteCoroutine(model, ArrayList(packageIds)) }
                }
            }
            3 -> {
                // Copies a fixed address, reports through the callback, then closes the dialog.
                val clipboard = (target as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("邮箱", "contact@mail.example"))
                val onCopied = callback as (String) -> Unit
                onCopied.invoke("邮箱已复制到剪贴板")
                (state as MutableState<Boolean>).value = false
            }
            4 -> {
                // The id is read before state is cleared to null after the launch.
                val stationId = (callback as CommonPickupStation).id
                val model = target as SettingsViewModel
                model.viewModelScope.launch(
                    block = StationDeleteCoroutine(model, stationId)
                )
                (state as MutableState<Any?>).value = null
            }
            5 -> {
                // Stores the owner flag in state and then sets the callback flag to true; case 6
                // reads the owner flag back from its own callback.
                val inRoom = target as InRoom
                val isOwner = inRoom.isOwner
                (state as MutableState<Boolean?>).value = isOwner
                (callback as MutableState<Boolean>).value = true
            }
            6 -> {
                (state as MutableState<Boolean>).value = false
                // An owner may destroy the room only when no other approved member is present; a
                // non-owner destroys it at once. If uiState is not InRoom, an owner's click does
                // nothing.
                val isOwner = (callback as MutableState<Boolean>).value
                val model = target as RoomViewModel
                if (isOwner) {
                    val current = model.uiState.value
                    if (current is InRoom) {
                        val members = current.roomInfo.members
                        // Null members count as none. For members owner, A approved and B
                        // unapproved, others is [A] and an error is set instead of destroying.
                        val others: List<RoomMember> = if (members != null) {
                            val approvedOthers = ArrayList<RoomMember>()
                            for (read in members) {
                                val member = read as RoomMember
                                if (member.isApproved && member.appAccountId != current.myAccountId) {
                                    approvedOthers.add(member)
                                }
                            }
                            approvedOthers
                        } else {
                            emptyList()
                        }
                        if (others.isNotEmpty()) {
                            model.mutableError.value = "房间内还有其他成员，请先移除"
                        } else {
                            model.destroyRoom()
                        }
                    }
                } else {
                    model.destroyRoom()
                }
            }
            10 -> {
                // Launches the manual item work for the record, then clears state to null.
                val model = target as SubscribeWaybillViewModel
                val record = callback as SubscriptionRecord
                model.viewModelScope.launch { ManualItem(model, record)() }
                (state as MutableState<Any?>).value = null
            }
            else -> {
                // A null plan does nothing; otherwise the plan is passed with the current boolean
                // from state.
                val plan = target as PaymentPlan?
                if (plan != null) {
                    val value = (state as MutableState<Boolean>).value
                    (callback as (PaymentPlan, Boolean) -> Unit).invoke(plan, value)
                }
            }
        }
        return Unit
    }
}
