/*
 * Emits the lazy-list entries for an account list: one row per room member, followed by one
 * trailing action item. The class implements (LazyListScope) -> Unit, so an instance can be passed
 * wherever list content is expected. Member rows appear only when showAccountTab is true.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.data.model.UserInfo

internal class AccountItemsBuilder(
    private val showAccountTab: Boolean,
    private val userInfo: UserInfo,
    private val items: List<RoomMember>,
    private val selectedIndex: Int,
    private val onActionClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        if (showAccountTab) {
            val myAccountId = userInfo.appAccountId
            val myAvatar = userInfo.avatarUrl
            // Each appAccountId must be unique within items, because Compose rejects duplicate
            // keys in a lazy list.
            scope.items(
                count = items.size,
                key = { items[it].appAccountId },
            ) { index ->
                RoomMemberItemContent(
                    items,
                    myAccountId,
                    myAvatar,
                    selectedIndex,
                )(this, index)
            }
        }
        // Trailing item, always shown after the account entries
        scope.item {
            AccountActionItem(onClick = onActionClick)
        }
    }
}
