/*
 * Shows the shared-room card body: a column with 16dp top padding that holds either a loading
 * spinner or a horizontal row of room member entries spaced 16dp apart. The constructor fixes the
 * inputs, and calling the instance as a composable renders them. AccountItemsBuilder builds the
 * row content from the selection flag, user, member list, item limit and click callback.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.data.model.UserInfo

/**
 * 共享房间卡片内容
 */
class ShareRoomCardContent(
    val isLoading: Boolean,
    val selected: Boolean,
    val user: UserInfo,
    val items: List<*>,
    val maxItems: Int,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // DESC: 共享房间卡片内容
        Column(
            modifier = Modifier
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // While isLoading is true the member row is not composed at all. The 80dp-tall box
            // keeps the card at that height instead of shrinking to the 24dp spinner.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp)
                    )
                }
            } else {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(selected, user, items, maxItems, onClick) {
                        // remember is keyed on all five inputs, so the builder is created again
                        // only when one of them differs. A caller that passes a new onClick lambda
                        // on each recomposition counts as a change.
                        AccountItemsBuilder(selected, user, items as List<RoomMember>, maxItems, onClick)
                    }
                )
            }
        }
    }
}
