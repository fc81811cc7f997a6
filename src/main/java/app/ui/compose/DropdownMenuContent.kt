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
    private val pickupCodeState: MutableState<String?>,
    private val orderNumberState: MutableState<String?>,
    private val shareCodeState: MutableState<String?>,
    private val sortTimeState: MutableState<String?>,
    private val sortOrderState: MutableState<String?>,
    private val shareState: MutableState<String?>
) {
    /**
     * Each click handler is remembered so it keeps the same instance across recompositions.
     * indication = null means rows show no press ripple, and every row gets its own interaction
     * source.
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
                    onClick = remember { StationSelectLambda(menuVisible, pickupCodeState, orderNumberState, shareCodeState) }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // All three rows share one layout: full width, 20 dp side and 16 dp vertical padding,
            // and 15 sp text in the onSurface color.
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
                    onClick = remember { AddButtonLambda(menuVisible, sortTimeState, sortOrderState, 1) }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This row's handler gets the sort time and sort order states and the value 1 instead
            // of the pickup code states.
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
                    onClick = remember { PickedConfirmAction(menuVisible, shareState, 5) }
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This row's handler gets only the menu flag, the share state and the value 5.
            Text(
                text = "分享取件码",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp
            )
        }
    }
}
