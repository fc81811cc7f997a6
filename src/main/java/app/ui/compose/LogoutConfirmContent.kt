/*
 * Lays out a logout confirmation dialog body with a title, a warning line and two equal-width
 * buttons. The buttons only forward taps to the caller's onDismiss and onConfirm lambdas. Closing
 * the dialog or clearing data is left to those lambdas.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared as an extension on ColumnScope, so it can only be called from inside a Column's
 * content. The body then builds its own inner Column.
 */
@Composable
fun ColumnScope.LogoutConfirmContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The 24 dp padding applies on all four sides around the whole block.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "确认退出",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The spacers set the vertical rhythm: 12 dp under the title and 24 dp above the buttons.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "退出登录后将清除本地数据，是否继续？",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // spacedBy puts a fixed 12 dp gap between the two buttons. Each button's weight(1f) then
        // splits the rest of the width evenly. For example, a 300 dp wide row gives each button
        // (300 - 12) / 2 = 144 dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cancel button uses the secondary background with muted text, so it reads as the
            // less prominent choice.
            Button(
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = secondaryBackgroundColor(),
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            ) { Text("取消") }
            // The confirm button is filled with the theme's error color and white text, which
            // marks it as the destructive action.
            Button(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = Color.White
                )
            ) { Text("退出") }
        }
    }
}
