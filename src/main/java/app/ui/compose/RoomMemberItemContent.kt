/*
 * Renders the row at one list index for a room member, swapping in the signed-in account's own
 * avatar URL for that account's entry.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.qualevio.pickuppartnerandroid.data.model.RoomMember

class RoomMemberItemContent(val members: List<RoomMember>, val currentAccountId: String, val ownAvatarUrl: String?, val mode: Int) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val member = members[index]
        // The index must lie within members or the lookup throws; for the current account
        // ownAvatarUrl replaces the stored URL and the avatar field is passed as null.
        val avatarUrl = if (member.appAccountId == currentAccountId) ownAvatarUrl else member.avatarUrl
        val avatar = if (member.appAccountId == currentAccountId) null else member.avatar
        showMemberAvatarItem(avatarUrl, avatar, member.displayName, member.appAccountId == currentAccountId, mode)
    }

}
