/*
 * Shows fixed help text for the settings screen, stacked top-down and start-aligned. It has three
 * lines: how to change the phone number bound to the current account by contacting support, the
 * support email, and a hint about copying that email to the clipboard. The lines are separated by
 * 12 dp and 8 dp spacers and all use 14 sp onSurfaceVariant text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SettingsFooterContent {
    @Composable
    operator fun invoke() {
        // This plain Modifier serves both as the column's modifier and as the base for each spacer
        // height.
        val modifier = Modifier
        Column(
            modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            Text(
                "如需更换当前微信账号绑定的手机号，请联系客服处理。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
            Spacer(modifier.height(12.dp))
            Text(
                "客服邮箱：support@mail.example",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
            Spacer(modifier.height(8.dp))
            Text(
                "点击复制邮箱即可将邮箱地址复制到剪贴板，然后通过邮件联系我们。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }
}
