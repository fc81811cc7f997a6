/*
 * Renders sheet content that lists update log entries. A title row with a close button sits above
 * a scrollable column holding one item per log. The caller owns the scroll state, so the scroll
 * position lasts as long as the caller keeps that state. The close button only calls onDismiss and
 * leaves hiding to the caller.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class UpdateLogSheetContent(
    private val scrollState: ScrollState,
    private val onDismiss: () -> Unit,
    private val updateLogs: List<UpdateLogItem>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The outer column takes the full width and half the available height, so a long log list
        // scrolls inside the inner column instead of growing the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .padding(horizontal = 24.dp)
                .padding(top = 4.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is centered across the full width, and the close button is aligned to the
            // end inside the same Box, so the button never pushes the title off center.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text("版本更新日志", color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(20.dp))
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // weight(1f) makes the list fill the height left after the header and spacer, which
            // gives verticalScroll a bounded area to scroll within.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each entry is followed by a 20dp spacer, the last one included. An empty list
                // leaves only the header and spacer on screen.
                updateLogs.forEach { log ->
                    updateLogVersionItem(log)
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
