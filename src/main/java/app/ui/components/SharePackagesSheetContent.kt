/*
 * Lays out the share sheet body: a title row with two share buttons, then either emptyState or a
 * list where tapping a row adds or removes its id in selectedIds. Both buttons follow the same
 * flow. They are enabled only while something is selected and no share is running. On tap they set
 * sharing, gather the chosen packages, hide the sheet through the caller's scope and pass the
 * packages to ShareImageTask or ShareFilesTask on an IO coroutine. The task's callback clears
 * sharing and calls onDismiss, so the caller's state holders are reset only after the share ends.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 底部弹出：勾选包裹后通过微信或系统分享取件码。
 */
@Composable
fun ColumnScope.SharePackagesSheetContent(
    packages: List<PackageEntity>,
    context: Context,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    selectedIds: MutableState<Set<String>>,
    sharing: MutableState<Boolean>
) {
    // Takes at most 95% of the available height, and the list below takes weight 1 so it fills
    // whatever the header leaves.
    Column(
        modifier = Modifier
            .fillMaxHeight(0.95f)
            .padding(bottom = 32.dp, top = 28.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text("分享取件码", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The label shows the selection count; for example, three ticked rows give
                // 微信分享(3). The background drops to 40% alpha under exactly the condition that
                // disables the button.
                shareButton(
                    label = if (selectedIds.value.isEmpty()) "微信分享" else "微信分享(${selectedIds.value.size})",
                    background = if (selectedIds.value.isNotEmpty() && !sharing.value) Color(0xFF07C160) else Color(0xFF07C160).copy(alpha = 0.4f),
                    contentColor = Color.White,
                    enabled = selectedIds.value.isNotEmpty() && !sharing.value
                ) {
                    // A second tap can arrive before recomposition applies enabled = false, so
                    // sharing is checked and then set at once.
                    if (sharing.value) return@shareButton
                    sharing.value = true
                    // Filtering keeps the order of packages, not the order rows were tapped. An
                    // ArrayList is built because the share tasks take that type.
                    val toShare = if (selectedIds.value.isEmpty()) {
                        ArrayList(packages)
                    } else {
                        packages.filterTo(ArrayList()) { it.id in selectedIds.value }
                    }
                    // Hiding runs in the caller's scope, so the sheet animates away while the
                    // share proceeds; onDismiss is left to the task callback.
                    scope.launch { SheetHideEffect(sheetState) }
                    // GlobalScope is not tied to scope or composition, so the share keeps running
                    // if the sheet leaves the screen; context is held until it ends.
                    GlobalScope.launch(Dispatchers.IO) {
                        ShareImageTask(context, toShare) {
                            sharing.value = false
                            onDismiss()
                        }
                    }
                }
                // Same flow as the WeChat button, with theme primary colours and ShareFilesTask in
                // place of ShareImageTask.
                shareButton(
                    label = if (selectedIds.value.isEmpty()) "系统分享" else "系统分享(${selectedIds.value.size})",
                    background = if (selectedIds.value.isNotEmpty() && !sharing.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primary.copy(alpha = 0.4f),
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                    enabled = selectedIds.value.isNotEmpty() && !sharing.value
                ) {
                    if (sharing.value) return@shareButton
                    sharing.value = true
                    val toShare = if (selectedIds.value.isEmpty()) {
                        ArrayList(packages)
                    } else {
                        packages.filterTo(ArrayList()) { it.id in selectedIds.value }
                    }
                    scope.launch { SheetHideEffect(sheetState) }
                    GlobalScope.launch(Dispatchers.IO) {
                        ShareFilesTask(context, toShare) {
                            sharing.value = false
                            onDismiss()
                        }
                    }
                }
            }
        }
        // The title row and buttons are shown in both branches; only the body below them changes.
        if (packages.isEmpty()) {
            emptyState()
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Keying rows by id keeps each row tied to its package when the list changes.
                // LazyColumn rejects duplicate keys, so ids must be unique.
                items(packages, key = { it.id }) { pkg ->
                    sharePackageItem(
                        pkg = pkg,
                        selected = pkg.id in selectedIds.value,
                        onClick = {
                            selectedIds.value = if (pkg.id in selectedIds.value) {
                                // A new set is assigned instead of mutating the old one, so the
                                // MutableState sees a change and recomposes; for example, {a, b}
                                // with b tapped becomes {a}.
                                selectedIds.value - pkg.id
                            } else {
                                selectedIds.value + pkg.id
                            }
                        }
                    )
                }
            }
        }
    }
}
