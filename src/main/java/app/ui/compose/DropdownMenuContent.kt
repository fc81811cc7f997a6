/*
 * Draws three clickable dropdown rows inside a Column, each as a full-width padded box with a 15
 * sp label in the theme's onSurface color. The class holds the Compose state holders that the rows
 * act on. The first row hides the menu through setMenuShown and then runs a ResetStatesAction over
 * the pickup-code, order-number and share-code states with 0. The second row passes the menu,
 * sort-time and sort-order states to a ResetStatesAction with 1. The third row uses a
 * StateResetPairAction over the menu and share states with 5. Content extends ColumnScope, so it
 * must be called from a Column-scoped lambda.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * DropdownMenu 的内容 Composable
 */
class DropdownMenuContent(
    private val menuVisible: MutableState<Boolean>,
    private val pickupCodeState: MutableState<Any?>,
    private val orderNumberState: MutableState<Any?>,
    private val shareCodeState: MutableState<Boolean>,
    private val sortTimeState: MutableState<String?>,
    private val sortOrderState: MutableState<Boolean>,
    private val shareState: MutableState<Boolean>
) {
    /**
     * Each click handler is created inside remember with no keys, so the same function object is
     * reused across recompositions and keeps pointing at this instance's state holders. Because
     * indication is null, clicks show no press ripple.
     */
    @Composable
    fun ColumnScope.Content() {
        // 新增取件码
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { { setMenuShown(menuVisible, false); ResetStatesAction(pickupCodeState, orderNumberState, shareCodeState, 0)() } }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "新增取件码",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp
            )
        }

        // 订阅运单号
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { ResetStatesAction(menuVisible, sortTimeState, sortOrderState, 1) as () -> Unit }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This row's handler closes the menu, clears the waybill to prefill and opens the
            // subscribe sheet.
            Text(
                text = "订阅运单号",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp
            )
        }

        // 分享取件码
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { StateResetPairAction(menuVisible, shareState, 5) as () -> Unit }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The third row is the only one whose handler is a StateResetPairAction; the first two
            // rows use ResetStatesAction with codes 0 and 1.
            Text(
                text = "分享取件码",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp
            )
        }
    }
}
