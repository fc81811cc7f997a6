/*
 * Renders a permission checklist telling the user which settings the app needs to read pickup-code
 * SMS. It shows a title, an explanation, four status rows and a pair of buttons. The caller passes
 * three booleans that pick each row's status text and colour, and a shared MutableState that any
 * tapped row sets to true. Two callbacks are wired straight to the buttons. Apart from the
 * remembered click lambdas, the composable holds no state, so updated statuses appear only when
 * the caller recomposes it with new booleans.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * dialogVisible is only ever written here, never read, so whoever observes that state decides what
 * a tapped row actually shows.
 */
@Composable
fun SmsPermissionGuideContent(
    batteryIgnored: Boolean,
    smsGranted: Boolean,
    notificationGranted: Boolean,
    dialogVisible: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // A fixed 24dp padding surrounds the content. Children stack from the top against the start
    // edge, and the Spacers supply every vertical gap.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // Text colours come from the current MaterialTheme colour scheme, so they follow
            // whatever theme wraps this content.
            Text(
                text = "手机权限设置",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "请确保打开以下权限，应用才能正常解析短信取件码：",
                fontSize = 14.sp,
                lineHeight = 22.sp,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Three of the rows below each derive status and colour from one boolean. The
            // auto-start row always shows the manual-confirm label in the error colour because no
            // input reports that setting.
            Spacer(modifier = Modifier.height(20.dp))

            // 自启动权限
            permissionGuideItem(
                title = "自启动权限",
                description = "应用被杀后仍能自动提取短信",
                status = "需手动确认",
                statusColor = androidx.compose.material3.MaterialTheme.colorScheme.error,
                onClick = remember { { dialogVisible.value = true } }
            )

            // 电池优化
            permissionGuideItem(
                title = "省电策略设置",
                description = "允许应用在后台运行",
                status = if (batteryIgnored) "已忽略" else "未忽略",
                statusColor = if (batteryIgnored) {
                    // This fixed opaque ARGB colour marks the positive state, and the else branch
                    // falls back to the theme's error colour. For example, batteryIgnored = true
                    // gives this colour with '已忽略', and false gives the error colour with '未忽略'.
                    Color(0xFF34C759)
                } else {
                    androidx.compose.material3.MaterialTheme.colorScheme.error
                },
                onClick = remember { { dialogVisible.value = true } }
            )

            // 短信权限
            permissionGuideItem(
                title = "短信权限",
                description = "读取取件短信",
                status = if (smsGranted) "已授予" else "未授予",
                statusColor = if (smsGranted) {
                    // The SMS row uses the same mapping: smsGranted = false yields '未授予' in the
                    // error colour. Tapping it only sets dialogVisible and does not request the
                    // permission.
                    Color(0xFF34C759)
                } else {
                    androidx.compose.material3.MaterialTheme.colorScheme.error
                },
                onClick = remember { { dialogVisible.value = true } }
            )

            // 通知权限
            permissionGuideItem(
                title = "允许通知",
                description = "提取成功后提醒您",
                status = if (notificationGranted) "已授予" else "未授予",
                statusColor = if (notificationGranted) {
                    // The notification row mirrors the SMS row. remember without keys keeps the
                    // first lambda instance, so each row receives the same onClick object on every
                    // recomposition.
                    Color(0xFF34C759)
                } else {
                    androidx.compose.material3.MaterialTheme.colorScheme.error
                },
                onClick = remember { { dialogVisible.value = true } }
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "设置完成后，应用才能正常工作",
                fontSize = 13.sp,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // 底部按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) on both buttons splits the leftover row width equally. For example, a
                // 300dp row minus the 12dp spacing leaves 288dp, giving each button 144dp.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = secondaryBackgroundColor(),
                        contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text(
                        text = "取消",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // The confirm button uses the theme's primary colour with white text, while
                // dismiss uses secondaryBackgroundColor(). Both buttons simply invoke the caller's
                // callbacks with no checks of their own.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text(
                        text = "去设置",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
    }
}
