package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class AggregatedCountItem(private val items: List<Any?>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Shows items.size - 3 with a "+" prefix: 5 items give 2. Fewer than three items give a
        // negative number.
        Text(
            text = ComposeNodeHelper.withPrefix(items.size - 3, "+"),
            modifier = Modifier.Companion.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp
        )
    }
}
