/*
 * Draws the bold statistics heading as an entry in a lazy list.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list item block, though the
 * scope itself goes unused.
 */
@Composable
fun LazyItemScope.StatsTitleItem() {
    // The colour comes from the active theme's onSurface, with a 4 dp gap below.
    Text(
        text = "统计",
        modifier = Modifier.padding(bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold
    )
}
