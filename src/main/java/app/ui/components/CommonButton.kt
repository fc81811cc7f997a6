/*
 * Draws a rounded text button whose modifier chain adds outer spacing, clips to a 10 dp rounded
 * shape, fills the background for the chosen style, and then makes only the clipped area
 * clickable, with the inner padding inside the tap area.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 按钮样式 */
enum class CommonButtonStyle {
    ACCENT
}

/**
 * 圆角文字按钮
 */
@Composable
fun CommonButton(text: String, onClick: () -> Unit, style: CommonButtonStyle, modifier: Modifier = Modifier) {
    // Order matters: the first padding lies outside the clip and click area, the second inside it,
    // so taps land only on the rounded background and the ripple stays within the corners.
    Box(
        modifier = modifier
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (style == CommonButtonStyle.ACCENT) Color(0xFF34C759) else Color.Unspecified)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp)
    }
}
