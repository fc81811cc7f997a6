/*
 * Draws the confirm label semi-bold in the theme's error colour, as a RowScope lambda that can
 * fill a button's content slot; @JvmField makes it a static field for Java.
 */
package room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** 退出/解散房间确认按钮的内容 */
object RoomButtonContent {
    @JvmField
    val inRoomButtonContent: @Composable RowScope.() -> Unit = {
        Text("确定", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.SemiBold)
    }
}
