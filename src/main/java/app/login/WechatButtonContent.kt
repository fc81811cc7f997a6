/*
 * Lays out the WeChat login button's content for a `Row`. It places a 20 dp icon, an 8 dp gap and
 * a medium-weight label, all meant to sit inside a caller-provided button row.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.DrawableIds

/**
 * 微信登录按钮内容（图标+文字）
 */
@Composable
fun RowScope.WechatButtonContent() {
    // A null `contentDescription` marks the icon as decorative, so the label text alone describes
    // the button.
    androidx.compose.material3.Icon(
        painter = androidx.compose.ui.res.painterResource(DrawableIds.ic_wechat),
        contentDescription = null,
        modifier = androidx.compose.ui.Modifier.size(20.dp)
    )
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
    Text("微信登录", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
