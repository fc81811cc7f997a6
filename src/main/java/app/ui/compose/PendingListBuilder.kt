/*
 * Fills a LazyColumn with one item per package, keyed by the package id. The two public
 * constructors pick the data source: one takes a State of aggregated packages and reads its
 * current value each time the list is built, and the other takes a fixed list of entities. Both
 * pass the same shared dialog, loading, delete and notes states to a PendingItemsLambda built for
 * each item, together with a 0 or 1 tag that tells the source apart.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * PendingScreen 列表构建 Lambda
 *
 * mode 0 在构建时从 State 读取列表，mode 1 使用构造时传入的列表，
 * 两者都为每个包裹构建一个 LazyColumn 列表项。
 */
class PendingListBuilder private constructor(
    private val mode: Int,
    private val itemsState: State<List<AggregatedPackage>>?,
    private val itemList: List<PackageEntity>?,
    private val viewModel: PendingViewModel,
    private val selectedPackage: MutableState<Any?>,
    private val showEditDialog: MutableState<Boolean>,
    private val context: Context,
    private val isLoading: State<Boolean>,
    private val deleteConfirmId: MutableState<Any?>,
    private val expandedNotes: MutableState<Any?>,
    private val showDeleteDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    /**
     * State-backed source: this sets mode 0 and leaves itemList null, so only itemsState is
     * non-null in this mode.
     */
    constructor(
        items: State<List<AggregatedPackage>>,
        viewModel: PendingViewModel,
        selectedPackage: MutableState<Any?>,
        showEditDialog: MutableState<Boolean>,
        context: Context,
        isLoading: State<Boolean>,
        deleteConfirmId: MutableState<Any?>,
        expandedNotes: MutableState<Any?>,
        showDeleteDialog: MutableState<Boolean>
    ) : this(
        0, items, null, viewModel, selectedPackage, showEditDialog,
        context, isLoading, deleteConfirmId, expandedNotes, showDeleteDialog
    )

    /**
     * Fixed-list source: this sets mode 1 and leaves itemsState null, which the else branch of
     * invoke relies on.
     */
    constructor(
        items: List<PackageEntity>,
        viewModel: PendingViewModel,
        selectedPackage: MutableState<Any?>,
        showEditDialog: MutableState<Boolean>,
        context: Context,
        isLoading: State<Boolean>,
        deleteConfirmId: MutableState<Any?>,
        expandedNotes: MutableState<Any?>,
        showDeleteDialog: MutableState<Boolean>
    ) : this(
        1, null, items, viewModel, selectedPackage, showEditDialog,
        context, isLoading, deleteConfirmId, expandedNotes, showDeleteDialog
    )

    /**
     * Both branches declare every item with the same key and content type, and they differ only in
     * the list type and the tag passed on.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        when (mode) {
            0 -> {
                // The State is read once per build, and all items index into this snapshot. The
                // non-null assertion holds because only the mode 0 constructor sets itemsState.
                val itemList = itemsState!!.value
                // Keys come from package ids and must be unique within the list, because
                // LazyColumn rejects duplicate keys. A new PendingItemsLambda is created each time
                // an item is composed and is then invoked with that item's index.
                lazyListScope.items(
                    count = itemList.size,
                    key = { index -> itemList[index].id },
                    contentType = { null },
                    itemContent = { index -> with(PendingItemsLambda(
                        itemList, viewModel, selectedPackage, showEditDialog,
                        context, isLoading, deleteConfirmId,
                        expandedNotes, showDeleteDialog, 0
                    )) { invoke(index) } }
                )
            }
            else -> {
                // This shadows the nullable property with a non-null local. Only the mode 1
                // constructor reaches this branch with itemList set.
                val itemList = itemList!!
                lazyListScope.items(
                    count = itemList.size,
                    key = { index -> itemList[index].id },
                    contentType = { null },
                    itemContent = { index -> with(PendingItemsLambda(
                        itemList, viewModel, selectedPackage, showEditDialog,
                        context, isLoading, deleteConfirmId,
                        expandedNotes, showDeleteDialog, 1
                    )) { invoke(index) } }
                )
            }
        }
    }
}
