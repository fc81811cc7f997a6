/*
 * Reserves space at the bottom of a layout above the system navigation bar, or none at all when
 * the flag is true.
 */
package app.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun NavBarSpacer(modifier: Boolean) {
    // When false, the spacer's height is the navigation bar inset plus 12 + 64 + 13 dp; a 24dp
    // inset gives 113dp. When true, nothing is emitted.
    if (!modifier) {
        Spacer(
            modifier = Modifier    // Add 12dp top padding above the reserved bar space.
                .fillMaxWidth()
                .navigationBarsPadding().padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 13.dp
                )
                .height(64.dp)
        )
    }
}
