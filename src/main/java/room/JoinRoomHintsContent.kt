/*
 * Draws a fixed, numbered list of hints on how to join a shared room, laid out as a Compose
 * column. The column has a bold heading, then one row for each title/description pair, and each
 * row starts with a round badge that shows its 1-based position. The object holds no state and
 * draws when it is called like a function. It reads colors from the current MaterialTheme, so it
 * has to run inside a composable that has a theme in scope.
 */
package room

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * "如何加入共享房间" 的 4 条编号提示。
 */
object JoinRoomHintsContent {
    /**
     * Because invoke is an operator, callers can write JoinRoomHintsContent() as if it were a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.material3.Text(
                text = "如何加入共享房间",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // Each pair is a title and its description. List order is the order on screen and sets
            // the badge numbers, so inserting a pair renumbers every pair after it.
            val items = listOf(
                    "向 Pro 用户索取房间 ID" to "只有 Pro 会员才能创建共享房间。",
                    "输入房间 ID" to "输入 Pro 用户的房间 id。",
                    "点击「加入共享房间」" to "支持免费用户加入 Pro 房主的房间。",
                    "等待房主确认" to "需要房主确认后才可以进入房间。",
                )
            // The Pair is destructured into title and description. The index starts at 0, so the
            // badge shows index + 1: the first pair shows 1 and the fourth shows 4.
            items.forEachIndexed { index, (title, description) ->
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The 22dp box is clipped with an 11dp corner radius, which is half its size,
                    // so it draws as a full circle. If the size changes and the radius is not
                    // halved to match, it becomes a rounded square.
                    androidx.compose.foundation.layout.Box(
                        modifier =
                            Modifier
                                .size(22.dp)
                                .clip(RoundedCornerShape(11.dp))
                                .background(MaterialTheme.colorScheme.primary),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The number is drawn in inverseOnSurface on the primary-colored fill,
                        // centered by the box's contentAlignment.
                        androidx.compose.material3.Text(
                            text = (index + 1).toString(),
                            color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    androidx.compose.foundation.layout.Column(
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        androidx.compose.material3.Text(
                            text = title,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The description uses onSurface at 60% alpha, so it reads as lighter than
                        // the title above it.
                        androidx.compose.material3.Text(
                            text = description,
                            fontSize = 11.sp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        )
                    }
                }
            }
        }
    }
}
