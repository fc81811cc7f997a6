/*
 * Fills a lazy list with one item for each entry of itemsState. Keys and content types come from
 * LambdaDispatcher wrappers around the same snapshot. Each row is drawn by PackageItemContent,
 * which gets the view model, the user and mode states, and the mutable states for selection,
 * expansion, delete dialogs and result messages.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

class PickedListBuilder(private val itemsState: State<List<Any?>>, private val vm: PickedViewModel, private val currentUserId: State<String?>, private val allowMulti: State<Boolean>, private val deleteExistsTarget: MutableState<Any?>, private val deleteExistsDialog: MutableState<Boolean>, private val deleteGroupTarget: MutableState<Any?>, private val context: Context, private val multiSelect: State<Boolean>, private val selectedIds: MutableState<Set<String>>, private val expanded: MutableState<Set<String>>, private val deleteResultMessage: MutableState<String?>) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The list is read once and the same instance goes to count, key, contentType and item
        // content, so all of them index the same entries.
        val value = itemsState.value
        scope.items(
            count = value.size,
            key = LambdaDispatcher(16, ItemKeySelector(6), value),
            contentType = LambdaDispatcher(17, ContentTypeLambdas.pickedListContentType, value),
            itemContent = composableLambdaInstance(
                -632812321, true,
                PackageItemContent(
                    value,
                    vm,
                    currentUserId,
                    allowMulti,
                    deleteExistsTarget,
                    deleteExistsDialog,
                    deleteGroupTarget,
                    context,
                    multiSelect,
                    selectedIds,
                    expanded,
                    deleteResultMessage
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
