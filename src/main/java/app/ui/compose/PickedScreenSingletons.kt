package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 已取页按钮文字
 */
object PickedScreenSingletons {
    // 分组删除确认按钮
    @JvmField
    val actionButtonLabel: @Composable RowScope.() -> Unit = { Text("删除", color = MaterialTheme.colorScheme.error) }
}
