package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modifier.roundedCorners

internal object PendingBarComposable {
    @Composable
    operator fun invoke() {
        // A 40 by 4 dp grey bar with 8 dp padding above and below, so it takes 20 dp of height.
        Box(
            modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .width(40.dp)
                    .height(4.dp).roundedCorners(2)
                .background(Color(0xFFD1D1D6))
        )
    }
}
