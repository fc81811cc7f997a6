/*
 * Shows a small "+N" label in a lazy list for packages beyond the first three shown.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 超出显示数量的提示项
 */
@Composable
fun LazyItemScope.MoreCountItem(packages: List<*>) {
    // N is size minus 3, so 5 packages show "+2". With three or fewer packages the label would
    // read "+0" or a negative number, so it only makes sense above three.
    Text(
        text = "+${packages.size - 3}",
        modifier = Modifier.padding(top = 4.dp),
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
