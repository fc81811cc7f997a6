/*
 * Renders the pending-package tab as one of four layouts, checked in a fixed order: an empty-state
 * picture when the item list is empty, search results while the loading flag is set, a list built
 * from the page flag when the empty flag is set, and otherwise a list over the items themselves.
 * All three list layouts use the caller's LazyListState, 16 dp side padding and 15/120 dp
 * top/bottom content padding. Each list hands its rows to a builder object that is remembered
 * across recompositions. The many MutableState holders belong to the caller and are only passed
 * through to those builders, so their values live outside this object.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.themeLuminance
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * Composable function object: the caller builds it with all state holders and then calls it like a
 * composable lambda.
 */
class PendingListContent(
    private val items: List<MemberPackageGroup>,
    private val listState: LazyListState,
    private val pendingFlag: State<Any>,
    private val dataState: State<Any>,
    private val context: Context,
    private val viewModel: PendingViewModel,
    private val pageFlag: State<Any>,
    private val countState: State<Any>,
    private val loadingState: State<Boolean>,
    private val searchKeyword: State<String?>,
    private val searchResults: State<List<MemberPackageGroup>>,
    private val selectionState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val checkedState: MutableState<Any?>,
    private val rowState: MutableState<Any?>,
    private val listSelection: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val tabState: MutableState<Any?>,
    private val emptyFlag: State<Boolean>,
    private val dialogState: MutableState<Any?>,
    private val menuState: MutableState<Any?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This check runs before the loading check, so an empty item list shows the empty state
        // even while loading is true.
        if (items.isEmpty()) {
            // Vertical scrolling on a full-size column lets the centred content scroll when the
            // screen is shorter than it.
            val scrollState = rememberScrollState()
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Dark backgrounds get the dark empty-state icon
                val isDarkTheme = MaterialTheme.themeLuminance() < 0.5f
                // With the 0.5 threshold, a theme luminance of 0.3 selects the dark drawable,
                // while 0.5 or higher selects the other one.
                val emptyIcon =
                    if (isDarkTheme) DrawableIds.ic_emtpy_dark else DrawableIds.ic_emtpy_liang
                // The content description is the same text as the visible label below.
                Image(
                    painter = painterResource(id = emptyIcon),
                    contentDescription = "暂无待取包裹",
                    modifier = Modifier.size(120.dp)
                )
                Text(
                    text = "暂无待取包裹",
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(1.dp))
            }
            
            // Returning here keeps the list branches below from also rendering.
            return
        }
        
        // While loading, the list is built from searchResults rather than from items.
        if (loadingState.value) {
            val keyword = searchKeyword.value
            // With a keyword, only groups whose appAccountId equals it are kept; for example,
            // keyword "A1" over groups for A1 and B2 leaves only the A1 group. A null keyword
            // keeps every result.
            val rawItems = if (keyword != null) {
                searchResults.value.filter { it.appAccountId == searchKeyword.value }
            } else {
                searchResults.value
            }
            
            // The builder is reused until rawItems (compared by equality) or one of the keyed
            // holder objects changes; a change in a holder's value alone does not rebuild it.
            val listContentBuilder = remember(rawItems, pendingFlag, dataState, context, viewModel) {
                // Maps this class's holders onto the builder's named roles, for example
                // pendingFlag as ignored-package state and sortState as return-confirmed state.
                ListContentBuilder(
                    items = rawItems,
                    context = context,
                    viewModel = viewModel,
                    ignoredPackageState = pendingFlag,
                    rememberedPackageState = dataState,
                    pickupExpandedState = selectionState,
                    returnExpandedState = expandedState,
                    selectedPickupState = checkedState,
                    selectedReturnState = rowState,
                    boxSelectionState = listSelection,
                    returnConfirmedState = sortState,
                    multiQueryVisibleState = filterState,
                    multiQueriedSelectedState = tabState
                )
            }
            
            // This list spaces rows 16 dp apart, while the other two lists use 12 dp.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                state = listState,
                contentPadding = PaddingValues(
                    top = 15.dp,
                    bottom = 120.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Runs the builder with the LazyListScope receiver so that it emits the rows.
                listContentBuilder.invoke(this)
            }
            return
        }
        
        if (emptyFlag.value) {
            // Keyed on the pageFlag holder, so this builder reads page state rather than items;
            // here dialogState and menuState fill the extra-code and more-menu roles.
            val listBuilder = remember(pageFlag, viewModel, countState, context) {
                PendingListBuilder(
                    filterFlag = pageFlag,
                    viewModel = viewModel,
                    selectedExtraCodesState = dialogState,
                    moreMenuStateMap = menuState,
                    context = context,
                    confirmedPackagesState = countState,
                    selectedCodesState = selectionState,
                    returnedBatchExpandedState = expandedState,
                    pickupModeMapState = checkedState
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                state = listState,
                contentPadding = PaddingValues(
                    top = 15.dp,
                    bottom = 120.dp
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                listBuilder.invoke(this)
            }
            return
        }
        
        // The default branch passes the items list itself as filterFlag. It uses rowState and
        // listSelection for extra codes and menus, so its selection and menu state stay separate
        // from the page-flag branch.
        val listBuilder = remember(items, viewModel, countState, context) {
            PendingListBuilder(
                filterFlag = items,
                viewModel = viewModel,
                selectedExtraCodesState = rowState,
                moreMenuStateMap = listSelection,
                context = context,
                confirmedPackagesState = countState,
                selectedCodesState = selectionState,
                returnedBatchExpandedState = expandedState,
                pickupModeMapState = checkedState
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            state = listState,
            contentPadding = PaddingValues(
                top = 15.dp,
                bottom = 120.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            listBuilder.invoke(this)
        }
    }
}
