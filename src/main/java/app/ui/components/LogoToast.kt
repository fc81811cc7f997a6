/*
 * Shows a dark, rounded pill with the app logo and a message, and asks the caller to hide it after
 * two seconds. The toast holds no visibility state of its own: it is drawn only while message is
 * non-blank, so onDismiss must clear the message, or the pill stays on screen after the timer
 * ends.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LogoImageComposable2
import kotlinx.coroutines.delay

/**
 * 带应用图标的 Toast：有消息时显示，2 秒后调用 onDismiss。
 */
@Composable
fun LogoToast(message: String?, onDismiss: () -> Any?, modifier: Modifier = Modifier) {
    // Null, empty or whitespace-only messages draw nothing and start no timer.
    if (message.isNullOrBlank()) return
    // Keyed on the message, so a different message restarts the two-second timer; setting the same
    // text again while it is shown keeps the timer already running.
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    Row(
        modifier = modifier
            .padding(24.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Color.Black.copy(alpha = 0.8f))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(20.dp).clip(RoundedCornerShape(4.dp))) {
            LogoImageComposable2()
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = message, color = Color.White, fontSize = 14.sp)
    }
}
