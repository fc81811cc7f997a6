/*
 * Draws one row of a lazy package list for one of two screens, and the secondary constructor that
 * is used fixes which one through a kind tag. The pending constructor stores kind 0 with a
 * Context. The picked constructor stores kind 1, puts its view model in both the context and
 * viewModel slots, and adds a state holding picked ids. For each index, invoke casts the untyped
 * item and state values to what its branch expects and wraps helper calls in remembered lambdas.
 * It then hands them to renderItem, or to PickedPackageCard or SwipeActionGesture. The state
 * holders belong to the caller, so helpers that write them update the caller's UI.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SwipeActionGesture
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * Fields are typed as Any? and State<*>, and each branch of invoke casts them, so the caller must
 * supply values of the types that branch reads or the casts throw at composition time.
 */
@OptIn(ExperimentalFoundationApi::class)
class PackageListItems private constructor(
    private val kind: Int,
    private val items: List<Any?>,
    private val context: Any?,
    private val viewModel: Any?,
    private val ownerIdState: androidx.compose.runtime.State<*>,
    private val secondState: androidx.compose.runtime.State<*>,
    private val selectedState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val checkedState: MutableState<*>,
    private val pickedState: MutableState<*>,
    private val showState: MutableState<*>,
    private val actionState: MutableState<*>,
    private val flagState: androidx.compose.runtime.State<*>,
    private val countState: androidx.compose.runtime.State<*>,
    private val pickedIdsState: androidx.compose.runtime.State<*>? = null
) {
    /**
     * Builds kind 0. pickedIdsState is left null, and the kind 0 branch never reads it.
     */
    constructor(
        items2: List<Any?>,
        context2: Context,
        viewModel2: PendingViewModel,
        ownerIdState2: androidx.compose.runtime.State<*>,
        secondState2: androidx.compose.runtime.State<*>,
        selectedState2: MutableState<*>,
        expandedState2: MutableState<*>,
        checkedState2: MutableState<*>,
        pickedState2: MutableState<*>,
        showState2: MutableState<*>,
        actionState2: MutableState<*>,
        flagState2: MutableState<*>,
        countState2: MutableState<*>
    ) : this(0, items2, context2, viewModel2, ownerIdState2, secondState2, selectedState2, expandedState2, checkedState2, pickedState2, showState2, actionState2, flagState2, countState2)

    /**
     * Builds kind 1. The parameter order differs from the primary constructor, with pickedIds,
     * flag and count before the mutable states, and the delegation puts them back into primary
     * order.
     */
    constructor(
        items2: List<Any?>,
        viewModel2: PickedViewModel,
        ownerIdState2: androidx.compose.runtime.State<*>,
        secondState2: androidx.compose.runtime.State<*>,
        pickedIdsState2: androidx.compose.runtime.State<*>,
        flagState2: androidx.compose.runtime.State<*>,
        countState2: androidx.compose.runtime.State<*>,
        selectedState2: MutableState<*>,
        expandedState2: MutableState<*>,
        checkedState2: MutableState<*>,
        pickedState2: MutableState<*>,
        showState2: MutableState<*>,
        actionState2: MutableState<*>
    ) : this(1, items2, viewModel2, viewModel2, ownerIdState2, secondState2, selectedState2, expandedState2, checkedState2, pickedState2, showState2, actionState2, flagState2, countState2, pickedIdsState2)

    /**
     * Called once per list position, so index must be within the bounds of items.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any kind other than 0 takes the picked branch.
        when (kind) {
            0 -> {
                val row = items[index] as IndexedItem<Any?>
                val currentOwnerId = ownerIdState.value as String
                // Accepts any Number and truncates it to Int, so a Long 3 becomes 3.
                val pickupLockCount = (secondState.value as Number).toInt()
                val pendingContext = context as Context
                val pendingModel = viewModel as PendingViewModel
                // With no keys, the lambda made on first composition is reused on every
                // recomposition of this item. It captures the state holder fields.
                val toggleItemSelection = remember {
                    { key: String -> toggleSelection(selectedState, expandedState, checkedState, key) }
                }
                // Keyed on context and model, so a new lambda is built if either one changes.
                val openPickupCode = remember(pendingContext, pendingModel) { { verificationCode: String -> openPackageByVerificationCode(pendingContext, pendingModel, verificationCode) } }
                // Ignores its String argument and only clears the code cached on the model.
                val clearPickupCode = remember(pendingModel) { { _: String -> clearCachedVerificationCode(pendingModel) } }
                // Same helper as the tap toggle, with isLongPress set to true.
                val longPressItem = remember {
                    { key: String -> toggleSelection(selectedState, expandedState, checkedState, key, isLongPress = true) }
                }
                val openPendingGallery = remember { { packages: List<PackageEntity> -> openPendingLocalPackageGallery(pickedState, showState, packages) } }
                val updatePendingArchiveCheckedState = remember { { nextState: MoreActionsDialogState -> updatePendingArchiveFallbackCheckedState(actionState, nextState) } }
                val openPickedArchiveGallery = remember { { packages: List<PackageEntity> -> openPickedArchiveGalleryForRecipient(flagState, countState, packages) } }
                // renderItem gets the plain values read above plus all six callbacks.
                renderItem(row, currentOwnerId, pickupLockCount, toggleItemSelection, openPickupCode, clearPickupCode, longPressItem, openPendingGallery, updatePendingArchiveCheckedState, openPickedArchiveGallery)
            }

            else -> {
                // Picked items are stored as PackageEntity directly, without the IndexedItem
                // wrapper.
                val pkg = items[index] as PackageEntity
                val model = viewModel as PickedViewModel
                // A mismatch needs the second flag to be true and the owners to differ. With the
                // flag true, current owner "A" and package owner "B", the mismatch is true and
                // selectionLocked becomes false. With the flag false, selectionLocked is always
                // true.
                val ownerMismatch = secondState.value as Boolean && pkg.ownerId != ownerIdState.value as String
                val selectionLocked = !ownerMismatch
                // Whether pkg.id is in the picked set decides whether the check badge is drawn.
                val rowSelected = (pickedIdsState?.value as Set<*>).contains(pkg.id)
                // This flag chooses between the photo-archive card and the swipeable row.
                val pickupPhotoArchiveEnabled = flagState.value as Boolean
                if (pickupPhotoArchiveEnabled) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // In kind 1, countState holds a Boolean that controls the merchant tag.
                        val showMerchantTagLocal = countState.value as Boolean
                        // Remembered so the same interaction source is kept across recompositions.
                        val interactionSourceLocal = remember { MutableInteractionSource() }
                        val openPhotosForPackage = remember(model, pkg) {
                            { openPickedArchiveGalleryForSelection(model, pkg) }
                        }
                        // A tap opens the archive gallery for this package. There is no long-click
                        // action and no press indication.
                        PickedPackageCard(
                            pkg = pkg,
                            showMerchantTag = showMerchantTagLocal,
                            selected = rowSelected,
                            modifier = Modifier.combinedClickable(
                                interactionSource = interactionSourceLocal,
                                indication = null,
                                onLongClick = null,
                                onClick = openPhotosForPackage
                            ),
                            null
                        )
                        // Draws a 24dp green circle with a check mark, padded 12dp into the card's
                        // top-end corner.
                        if (rowSelected) {
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).size(24.dp).background(Color(0xFF34C759), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "✓", color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                } else {
                    val showDetail = remember(model, pkg) { { model.showPackageDetail(pkg) } }
                    // Keyed on selectionLocked and the owner states, so the lambda is rebuilt when
                    // the lock result changes.
                    val toggleSelection = remember(pkg, ownerIdState, secondState, selectionLocked) {
                        {
                            toggleSelection(selectedState, expandedState, checkedState, pkg, selectionLocked, ownerIdState, secondState)
                        }
                    }
                    // A detail gesture shows the package detail and a drag-select toggles
                    // selection. Both wrap the same RowContent.
                    SwipeActionGesture(
                        onDetail = showDetail,
                        onDragSelect = toggleSelection
                    ) {
                        RowContent(pkg, model, countState, pickedState, showState, actionState)
                    }
                }
            }
        }
    }
}
