/*
 * Draws a snackbar as a rounded card that holds only its message text, centred in 14 sp type in
 * the theme's onSurface colour. This composable shows no action label or dismiss control from
 * SnackbarData.
 */
package app.ui.compose

import app.theme.cardContainerColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.roundedCorners

@Composable
fun SnackbarContent(data: SnackbarData) {
    // The modifier order matters here: the background follows roundedCorners, and the padding
    // follows the background, so the padding sits inside the coloured area.
    Box(
        modifier = Modifier.roundedCorners(20)
            .background(cardContainerColor())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = data.visuals.message,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
        )
    }
}
