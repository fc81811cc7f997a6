/*
 * Builds the rows of a lazy list for one of two package screens from one object. Each constructor
 * packs its arguments into the same type-erased fields and sets mode, and invoke casts them back
 * for that mode. Mode 0 emits a PackageListItem per pending package, any other mode a
 * PickedPackageListItem per picked package. Fields are set once at construction and never
 * reassigned.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * LazyListScope 的 invoke 逻辑
 */
class ListContentBuilder : (LazyListScope) -> Unit {

    // 0：待取件列表；其他：已取件列表
    private val mode: Int

    /**
     * Holds hasOverview in mode 0 and the State of the picked list otherwise. Every field below
     * changes meaning with the constructor that ran, so each may be cast only inside the matching
     * mode branch.
     */
    private val listState: State<*>

    /**
     * The pending list itself in mode 0, fixed at construction; the PickedViewModel in mode 1.
     */
    private val source: Any?

    private val countState: State<*>

    private val arg: Any?

    private val arg2: Any?

    private val state: State<*>

    private val state2: State<*>

    /**
     * Both constructors fill these MutableState fields in the order the item composable takes
     * them, so reordering assignments in one constructor changes which value an item receives.
     */
    private val selectedState: MutableState<*>

    private val loadingState: MutableState<*>

    private val errorState: MutableState<*>

    private val sortState: MutableState<*>

    private val refreshTrigger: MutableState<*>

    private val expandedState: MutableState<*>

    /**
     * Here packageList is a plain list, so a changed list is seen only through a new builder.
     */
    constructor(packageList: List<PackageInfo>, context: Context, packageRepository: PendingViewModel, hasOverview: State<Boolean>, inRoom: State<Boolean>, selectedIds: MutableState<Set<String>>, loadingIds: MutableState<Set<String>>, errorIds: MutableState<Set<String>>, sortExpanded: MutableState<Boolean>, currentSortType: MutableState<SortType>, imagesReloadKey: MutableState<Int>, pickupTimes: MutableState<Map<String, String>>, qrCodeContents: MutableState<Map<String, String>>) {
        mode = 0
        source = packageList
        arg = context
        arg2 = packageRepository
        listState = hasOverview
        countState = inRoom
        selectedState = selectedIds
        loadingState = loadingIds
        errorState = errorIds
        sortState = sortExpanded
        refreshTrigger = currentSortType
        expandedState = imagesReloadKey
        state = pickupTimes
        state2 = qrCodeContents
    }

    /**
     * Here the list arrives wrapped in a State and is unwrapped only in invoke.
     */
    constructor(packageList: State<List<PickedPackageInfo>>, packageRepository: PickedViewModel, qrState: State<*>, pickupState: State<*>, pickupTime: State<*>, qrCode: State<*>, detailTime: State<*>, errorIds: MutableState<*>, loadingIds: MutableState<*>, imagesReloadKey: MutableState<*>, detailsReloadKey: MutableState<*>, sortExpanded: MutableState<*>, currentSortType: MutableState<*>) {
        mode = 1
        listState = packageList
        source = packageRepository
        countState = qrState
        arg = pickupState
        arg2 = pickupTime
        state = qrCode
        state2 = detailTime
        selectedState = errorIds
        loadingState = loadingIds
        errorState = imagesReloadKey
        sortState = detailsReloadKey
        refreshTrigger = sortExpanded
        expandedState = currentSortType
    }

    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // Generic arguments are erased, so these casts check only the outer List, Context
                // and MutableState types.
                val packageList = source as List<PackageInfo>
                val packageRepository = arg2 as PendingViewModel
                val qrCodeContents = state2 as MutableState<Map<String, String>>
                val context = arg as Context
                val pickupTimes = state as MutableState<Map<String, String>>
                // LazyColumn needs each key to be unique, so two packages sharing a packageId make
                // it throw.
                scope.items(packageList, key = { it.packageId }) { pkg ->
                    PackageListItem(
                        pkg = pkg,
                        context = context,
                        packageRepository = packageRepository,
                        hasOverview = listState as State<Boolean>,
                        inRoom = countState as State<Boolean>,
                        selectedIds = selectedState as MutableState<Set<String>>,
                        loadingIds = loadingState as MutableState<Set<String>>,
                        errorIds = errorState as MutableState<Set<String>>,
                        sortExpanded = sortState as MutableState<Boolean>,
                        currentSortType = refreshTrigger as MutableState<SortType>,
                        imagesReloadKey = expandedState as MutableState<Int>,
                        pickupTimes = pickupTimes,
                        qrCodeContents = qrCodeContents
                    )
                }
            }
            else -> {
                // Reads the list when invoke runs, so a State holding three packages yields
                // exactly three items until the next invoke.
                val packageList = (listState as State<List<PickedPackageInfo>>).value
                val packageRepository = source as PickedViewModel
                val pickupState = arg as State<*>
                val pickupTime = arg2 as State<*>
                scope.items(packageList, key = { it.packageId }) { pkg ->
                    PickedPackageListItem(
                        pkg = pkg,
                        packageRepository = packageRepository,
                        qrState = countState,
                        pickupState = pickupState,
                        pickupTime = pickupTime,
                        qrCode = state,
                        detailTime = state2,
                        errorIds = selectedState,
                        loadingIds = loadingState,
                        imagesReloadKey = errorState,
                        detailsReloadKey = sortState,
                        sortExpanded = refreshTrigger,
                        currentSortType = expandedState
                    )
                }
            }
        }
    }
}
