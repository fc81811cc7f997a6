/*
 * Renders the picked-packages tab. State flows from PickedViewModel and SettingsViewModel are run
 * through the view model's time, sort and pending filter plus a local text search. The result is
 * shown in the first layout that applies: per-member groups while in a room, aggregated group
 * cards when aggregation is on, or a flat list with multi-select. Swipes, taps and toolbar buttons
 * only write remembered state (packageToDelete, groupToDelete, detailPackage and the dialog
 * flags); the dialogs composed after the list read that state and launch the restore or delete
 * work in the view model's scope. The remaining functions are the chips, cards, rows and detail
 * dialog those layouts use.
 */
package app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.theme.cardContainerColor
import app.theme.secondaryBackgroundColor
import app.ui.components.SwipeActionGesture
import app.ui.components.sharePackagesSheet
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

// 服务端时间格式（带 T 分隔）
@JvmField
val isoDateParser: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()) }

// 卡片上显示的取件时间格式
@JvmField
val lazyValue: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }

// 页面中的固定文字与图标由 ComposableSingletons 的 Java 类绘制
@Suppress("UNCHECKED_CAST")
private fun singleton(block: Any): @Composable () -> Unit = block as @Composable () -> Unit

// 时间筛选芯片，顺序同 FilterPeriod
private val timeFilterLabels = listOf("全部", "今天", "昨天", "近7天", "近30天")

/**
 * 已取包裹页
 */
@Composable
fun PickedScreen(
    onNavigateToDateFormats: (() -> Unit)?,
    onNavigateToLogin: (() -> Unit)?,
    bottomPadding: Dp
) {
    // Both view models come from Hilt, and the bottom inset is handed over as a raw dp number that
    // the list later adds to its 16 dp bottom padding, so a 56 dp bar yields 72 dp of padding.
    pickedScreenImpl(hiltViewModel(), hiltViewModel(), bottomPadding.value)
}

/**
 * 多人模式：在房间中时按成员区分包裹归属
 */
fun isMultiPersonMode(inRoomState: State<Boolean>): Boolean = inRoomState.value

/**
 * The opt-in is needed for combinedClickable, which the flat list uses to tell long presses from
 * taps.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun pickedScreenImpl(viewModel: PickedViewModel, settingsViewModel: SettingsViewModel, padding: Float) {
    val context = LocalContext.current
    val packages by viewModel.uiState.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val timeFilter by viewModel.timeFilter.collectAsState()
    val pendingIds by viewModel.pendingIdsState.collectAsState()
    val selectionMode by viewModel.selectionMode.collectAsState()
    val selectedIds by viewModel.selectedIds.collectAsState()
    val sortOrder by viewModel.sortOrder.collectAsState()
    // inRoomState and currentUserIdState are kept as State objects, not only as delegated values,
    // because the swipe handlers and group-delete helpers read .value when they fire, so they see
    // the room status at that moment rather than the value captured at the last composition.
    val inRoomState = viewModel.inRoomState.collectAsState()
    val inRoom by inRoomState
    val roomMembers by viewModel.roomPackagesState.collectAsState()
    val currentUserIdState = viewModel.currentUserId.collectAsState()
    val currentUserId by currentUserIdState
    val compactMode by settingsViewModel.compactModeState.collectAsState()
    // Until the settings flow emits, the pair defaults to aggregation off with "address", so the
    // first frames use the flat list; first selects the aggregated layout and second is passed on
    // to aggregatePackages.
    val aggregateSettings by viewModel.userManager.aggregateSettings.collectAsState(false to "address")
    var detailPackage by remember { mutableStateOf<PackageEntity?>(null) }
    var packageToDelete by remember { mutableStateOf<PackageEntity?>(null) }
    // 分组删除：右滑分组后经权限检查再确认
    val groupToDelete = remember { mutableStateOf<AggregatedPackage?>(null) }
    // These three are held as MutableState objects rather than delegated vars because they are
    // handed to GroupDeleteCheck, StateResetPairAction and PickedActionButton, which write them
    // from outside this function.
    val showGroupDeleteDialog = remember { mutableStateOf(false) }
    val deleteError = remember { mutableStateOf<String?>(null) }
    var showBatchDeleteDialog by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }

    // 回到前台时静默刷新（首次 ON_RESUME 跳过）
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flag is remembered so it survives recomposition and is shared with the observer; the
    // effect is keyed on the lifecycle owner and view model, so a new owner gets a fresh observer
    // and onDispose detaches the old one.
    val skipFirstResume = remember { mutableStateOf(true) }
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = RefreshOnResumeObserver(viewModel, skipFirstResume, 1)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Each delete error is forwarded to the view model's message channel with trySend, which does
    // not suspend, and its result is ignored. Resetting to null afterwards lets the same text,
    // such as the own-packages-only notice, be raised again, since assigning an equal string would
    // not change the key.
    LaunchedEffect(deleteError.value) {
        deleteError.value?.let { viewModel.messageChannel.trySend(it) }
        deleteError.value = null
    }

    // 提示消息
    val message = remember { mutableStateOf<String?>(null) }
    // PickedStateCollectJob runs inside this effect's coroutine and is given the message state; it
    // is keyed on the view model, so it restarts only when the view model instance changes and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { PickedStateCollectJob(viewModel, message)(this) }
    // Each message is toasted once and then cleared, so two identical messages in a row still
    // produce two toasts.
    LaunchedEffect(message.value) {
        message.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        message.value = null
    }

    // 按时间筛选并排序，处理中的包裹不显示；再按取件码、快递公司、地址、寄件信息搜索
    val filterPackages = remember(viewModel) { FilteredPackagesLambda(viewModel, 1) }
    // A blank query, including whitespace only, keeps every package; otherwise any one of the four
    // fields containing the query case-insensitively is enough, so "sf" matches a courierCompany
    // of "SF Express".
    val matchesSearch = { pkg: PackageEntity ->
        searchQuery.isBlank() ||
            pkg.pickupCode.contains(searchQuery, ignoreCase = true) ||
            pkg.courierCompany.contains(searchQuery, ignoreCase = true) ||
            pkg.pickupAddress.contains(searchQuery, ignoreCase = true) ||
            pkg.senderInfo.contains(searchQuery, ignoreCase = true)
    }
    // Recomputed whenever packages, filter, sort, pending ids or query change; the list starts
    // empty, so the first frame shows no cards until the producer runs. The search is applied
    // after the view model filter, which receives null as its fourth argument.
    val shown by produceState(emptyList<PackageEntity>(), packages, timeFilter, sortOrder, pendingIds, searchQuery) {
        value = filterPackages(packages, timeFilter, sortOrder, null, pendingIds).filter(matchesSearch)
    }
    // 在房间中按成员分组
    val memberGroups by produceState(emptyList<PickedMemberPackageGroup>(), inRoom, roomMembers, currentUserId, timeFilter, sortOrder, pendingIds, searchQuery) {
        // Outside a room this is always empty. In a room, a null current user id becomes an empty
        // string for the grouper, and each member's packages get the same filter and search as the
        // flat list. Members left with no packages are dropped, so no header ever shows a zero
        // count.
        value = if (!inRoom) emptyList() else MemberPackageGrouper(viewModel).group(roomMembers, sortOrder, currentUserId ?: "")
            .map { it.copy(packages = filterPackages(it.packages, timeFilter, sortOrder, null, pendingIds).filter(matchesSearch)) }
            .filter { it.packages.isNotEmpty() }
    }
    // Aggregation is built from shown, so it already reflects the time filter, pending ids and
    // search, and it is recomputed only when shown or the settings pair changes.
    val aggregated = remember(shown, aggregateSettings) {
        aggregatePackages(shown, aggregateSettings.first, aggregateSettings.second)
    }

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { viewModel.searchQuery.value = it },
                modifier = Modifier.weight(1f).testTag("picked_search"),
                singleLine = true,
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                shape = RoundedCornerShape(12.dp)
            )
            IconButton(onClick = { showShareSheet = true }) {
                Icon(painterResource(DrawableIds.ic_share), contentDescription = "分享", modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onSurface)
            }
            if (selectionMode) {
                // Only selected packages still present in shown are restored; a selected package
                // hidden by the current filter or search is left as it is. Afterwards the same
                // PickedFilterAction that the cancel button runs is invoked.
                IconButton(onClick = {
                    shown.filter { it.id in selectedIds }.forEach { undoPickup(viewModel, it) }
                    PickedFilterAction(viewModel, 3).invoke()
                }) {
                    Icon(painterResource(DrawableIds.ic_huanyuan), contentDescription = "还原", modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                }
                // With an empty selection the button opens no dialog.
                IconButton(onClick = { if (selectedIds.isNotEmpty()) showBatchDeleteDialog = true }) {
                    singleton(BatchDeleteIconLambda.INSTANCE)()
                }
                TextButton(onClick = { PickedFilterAction(viewModel, 3).invoke() }) { Text("取消") }
            }
        }
        Spacer(Modifier.height(8.dp))
        // Labels are looked up by FilterPeriod ordinal, so timeFilterLabels must hold one label
        // per entry in the same order; a FilterPeriod entry without a label would throw
        // IndexOutOfBoundsException here.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(FilterPeriod.entries) { period ->
                pickedTimeFilterChip(timeFilterLabels[period.ordinal], timeFilter == period) { viewModel.setFilter(period) }
            }
        }
        Spacer(Modifier.height(8.dp))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = (16f + padding).dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The branches are tried in order. Being in a room is not enough for member groups: if
            // every member group filters down to empty, the list falls back to the aggregated or
            // flat view of shown.
            if (inRoom && memberGroups.isNotEmpty()) {
                memberGroups.forEach { group ->
                    item(key = "member_" + group.appAccountId) { pickedMemberHeader(group) }
                    // Package keys combine member id and package id, and headers use a member_
                    // prefix, because LazyColumn needs keys unique across the whole list and the
                    // same package id may appear under two members. Member cards are never drawn
                    // as selected, have no swipe actions and open the detail dialog on tap.
                    items(group.packages, key = { group.appAccountId + "_" + it.id }) { entity ->
                        pickedPackageCard(entity, false, compactMode, Modifier.clickable { detailPackage = entity }) { detailPackage = entity }
                    }
                }
            } else if (aggregateSettings.first) {
                // Each aggregated group's id is its item key, so ids must be unique within
                // aggregated.
                items(aggregated, key = { it.id }) { group ->
                    // 左滑还原整组，右滑删除整组（多人模式下只删自己的）
                    SwipeActionGesture(
                        onSwipeLeft = { group.packages.forEach { undoPickup(viewModel, it) } },
                        onSwipeRight = GroupDeleteCheck(group, inRoomState, currentUserIdState, deleteError, groupToDelete, showGroupDeleteDialog)
                    ) {
                        // Swiping left restores every package in the group with no ownership
                        // check; swiping right goes through GroupDeleteCheck, which gets the room
                        // and user states plus the error and group-delete states it may set. The
                        // two cards take callbacks in different orders: the compact card gets
                        // restore, copy, detail, and the full card gets detail, copy, restore.
                        if (compactMode) {
                            CompactAggregatedPickedCard(group, viewModel.currentUserId.value, { undoPickup(viewModel, it) }, { copyPickupCode(context, it) }, { detailPackage = it })
                        } else {
                            AggregatedPickedCard(group, { detailPackage = it }, { copyPickupCode(context, it) }, { undoPickup(viewModel, it) })
                        }
                    }
                }
            } else {
                // Only this flat layout supports selection. A right swipe queues any package for
                // deletion outside a room; in a room it does so only when ownerId equals the
                // current user id (two nulls also count as equal), and otherwise sets the error
                // message.
                items(shown, key = { it.id }) { entity ->
                    val selected = entity.id in selectedIds
                    // 左滑还原，右滑删除（多人模式下只能删自己的）
                    SwipeActionGesture(
                        onSwipeLeft = { undoPickup(viewModel, entity) },
                        onSwipeRight = {
                            if (!isMultiPersonMode(inRoomState) || entity.ownerId == currentUserId) packageToDelete = entity
                            else deleteError.value = "仅可删除自己的包裹"
                        }
                    ) {
                    // A long press runs ClearSelectionAction and then toggles this package; a tap
                    // toggles it in selection mode and otherwise opens the detail dialog. The same
                    // tap handler is passed both in the modifier and as onClick.
                    pickedPackageCard(
                        entity,
                        selected,
                        compactMode,
                        modifier = Modifier.combinedClickable(
                            onLongClick = {
                                ClearSelectionAction(viewModel).invoke()
                                PackageToggleAction(viewModel, entity, 0).invoke()
                            },
                            onClick = {
                                if (selectionMode) PackageToggleAction(viewModel, entity, 0).invoke() else detailPackage = entity
                            }
                        ),
                        onClick = {
                            if (selectionMode) PackageToggleAction(viewModel, entity, 0).invoke() else detailPackage = entity
                        }
                    )
                    }
                }
            }
        }
    }

    // The dialog is closed before the delete starts; DeleteOwnPackagesLambda runs in
    // viewModelScope, so it keeps running if the screen leaves composition.
    if (showBatchDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showBatchDeleteDialog = false },
            title = singleton(DeleteConfirmTextLambda.INSTANCE),
            confirmButton = {
                TextButton(onClick = {
                    showBatchDeleteDialog = false
                    viewModel.viewModelScope.launch { DeleteOwnPackagesLambda(viewModel).invoke() }
                }) { Text("删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { showBatchDeleteDialog = false }) { Text("取消") } }
        )
    }

    // The share sheet is always composed with a visibility flag and receives shown, the filtered
    // flat list, whatever layout is on screen and whatever is selected.
    sharePackagesSheet(showShareSheet, shown) { showShareSheet = false }

    // Copying the state into a local lets the null check smart-cast. The dialog needs both the
    // flag and a group, and dismiss and cancel share one StateResetPairAction built over both
    // states.
    val deletingGroup = groupToDelete.value
    if (showGroupDeleteDialog.value && deletingGroup != null) {
        AlertDialog(
            onDismissRequest = StateResetPairAction(showGroupDeleteDialog, groupToDelete, 9)::invoke,
            title = singleton(ConfirmDeleteGroupTextLambda.INSTANCE),
            confirmButton = singleton(PickedActionButton(showGroupDeleteDialog, groupToDelete, inRoomState, currentUserIdState, deletingGroup, viewModel)),
            dismissButton = { TextButton(onClick = StateResetPairAction(showGroupDeleteDialog, groupToDelete, 9)::invoke) { Text("取消") } }
        )
    }

    // The entity is captured by let, so clearing packageToDelete before launching closes the
    // dialog while its id still reaches DeletePickedPackageAction inside viewModelScope.
    packageToDelete?.let { entity ->
        AlertDialog(
            onDismissRequest = { packageToDelete = null },
            title = singleton(ConfirmDeleteTextLambda.INSTANCE),
            confirmButton = {
                TextButton(onClick = {
                    packageToDelete = null
                    viewModel.viewModelScope.launch { DeletePickedPackageAction(viewModel, entity.id) }
                }) { Text("删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { packageToDelete = null }) { Text("取消") } }
        )
    }

    // Restore and delete both close the detail dialog. Delete hands the package to
    // packageToDelete, so it goes through the same confirmation dialog as a swipe.
    detailPackage?.let { entity ->
        pickedPackageDetail(
            entity,
            onCopy = { copyPickupCode(context, entity) },
            onRestore = {
                undoPickup(viewModel, entity)
                detailPackage = null
            },
            onDelete = {
                packageToDelete = entity
                detailPackage = null
            },
            onDismiss = { detailPackage = null }
        )
    }
}

// 成员分组标题：成员名与已取件数
@Composable
private fun pickedMemberHeader(group: PickedMemberPackageGroup) {
    // The count is of the group's packages after filtering and search, so a member with three
    // matching packages shows 3件.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = group.displayName, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        Spacer(Modifier.width(6.dp))
        Text(text = "${group.packages.size}件", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// 撤销取件（还原为待取）
private fun undoPickup(viewModel: PickedViewModel, entity: PackageEntity) {
    // Launched in viewModelScope, so the restore is not tied to the card that triggered it and
    // outlives recomposition or removal of that item.
    viewModel.viewModelScope.launch { CancelPickupAction(viewModel, entity.id) }
}

// 复制取件码
private fun copyPickupCode(context: Context, entity: PackageEntity) {
    // The clip label is 取件码 and the clip text is the raw pickup code.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("取件码", entity.pickupCode))
}

// 取件时间（无则用创建时间）按卡片格式显示
private fun pickedTimeText(entity: PackageEntity): String {
    // A package without pickedUpTime falls back to createdTime, and a value
    // PickedViewModel.parseDate cannot parse yields an empty string. SimpleDateFormat is not
    // thread-safe and this one is shared at top level, so formatting is synchronized on the
    // formatter itself.
    val date = PickedViewModel.parseDate(entity.pickedUpTime ?: entity.createdTime) ?: return ""
    return synchronized(lazyValue.value) { lazyValue.value.format(date) }
}

/**
 * Modifier order matters: clip comes before background and clickable so both the fill and the
 * ripple are rounded, and padding comes last so the tap area includes it.
 */
@Composable
fun pickedTimeFilterChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        fontSize = 13.sp,
        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) MaterialTheme.colorScheme.primary else secondaryBackgroundColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

/**
 * Used for the picker's display name on full cards, drawn on a 10% tint of the primary colour.
 */
@Composable
fun pickedAggregatedTagChip(label: String) {
    Text(
        text = label,
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

/**
 * Used for package notes, drawn on an 8% tint of onSurfaceVariant.
 */
@Composable
fun pickedNoteTagChip(label: String) {
    Text(
        text = label,
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.08f), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

/**
 * 单个已取包裹卡片；多选时选中项加描边
 */
@Composable
fun pickedPackageItem(entity: PackageEntity, selected: Boolean, onClick: () -> Unit) {
    // The same onClick serves both the clickable modifier and the card's own callback; no compact
    // flag is passed here.
    pickedPackageCard(entity, selected, modifier = Modifier.clickable(onClick = onClick), onClick = onClick)
}

/**
 * The left column takes the remaining width. The right column shows the time, plus the picker name
 * and note chips only when they are non-blank.
 */
@Composable
fun fullPickedContent(entity: PackageEntity, selected: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = entity.courierCompany, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(text = entity.pickupCode, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            Text(text = entity.pickupAddress, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = pickedTimeText(entity), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            entity.pickupUserDisplayName?.takeIf { it.isNotBlank() }?.let { pickedAggregatedTagChip(it) }
            entity.noteText?.takeIf { it.isNotBlank() }?.let { pickedNoteTagChip(it) }
        }
    }
}

/**
 * Everything sits on one row, and the courier name takes the remaining width through weight so the
 * time stays at the trailing edge.
 */
@Composable
fun compactPickedContent(entity: PackageEntity, highlighted: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = entity.pickupCode, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        Spacer(Modifier.width(8.dp))
        Text(text = entity.courierCompany, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
        Text(text = pickedTimeText(entity), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * 聚合卡片中的一行：取件码与标签，复制与还原按钮
 */
@Composable
fun AggregatedPickedSubItem(entity: PackageEntity, name: String, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    // A row tap calls onClick, the paste icon calls onEdit and the restore icon calls onDelete;
    // the name line is left out when blank.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = entity.pickupCode, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            if (name.isNotBlank()) Text(text = name, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(text = pickedTimeText(entity), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        IconButton(onClick = onEdit) {
            Image(painterResource(DrawableIds.ic_paste), contentDescription = "复制", modifier = Modifier.size(16.dp))
        }
        IconButton(onClick = onDelete) {
            singleton(RestoreIconLambda.INSTANCE)()
        }
    }
}

/**
 * 紧凑聚合卡片中的一行
 */
@Composable
fun compactAggregatedPickedRow(entity: PackageEntity, searchQuery: String, onClick: () -> Unit, onAction: () -> Unit, onDelete: () -> Unit) {
    // Single-line variant of the aggregated row with 32 dp buttons: the paste icon calls onAction
    // and the return icon calls onDelete.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = entity.pickupCode, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        Spacer(Modifier.width(8.dp))
        Text(text = pickedTimeText(entity), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
        IconButton(onClick = onAction, modifier = Modifier.size(32.dp)) {
            Image(painterResource(DrawableIds.ic_paste), contentDescription = "复制", modifier = Modifier.size(16.dp))
        }
        IconButton(onClick = onDelete, modifier = Modifier.size(32.dp)) {
            singleton(ReturnIconLambda.INSTANCE)()
        }
    }
}

/**
 * 聚合卡片：onEdit 打开详情，onCopy 复制取件码，onRestore 还原
 */
@Composable
fun AggregatedPickedCard(aggregatedPackage: AggregatedPackage, onEdit: (PackageEntity) -> Unit, onCopy: (PackageEntity) -> Unit, onRestore: (PackageEntity) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        AggregatedPickedCardContent(aggregatedPackage, false, onEdit, onCopy, onRestore)
    }
}

/**
 * 紧凑聚合卡片：行点击打开详情，复制与还原按钮
 */
@Composable
fun CompactAggregatedPickedCard(aggregatedPackage: AggregatedPackage, currentUserId: String?, onRestore: (PackageEntity) -> Unit, onCopy: (PackageEntity) -> Unit, onEdit: (PackageEntity) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        // Parameters arrive as restore, copy, edit but go to AggregatedPackageCard as edit, copy,
        // restore; Content is then called with that card as receiver.
        with(AggregatedPackageCard(aggregatedPackage, "", onEdit, onCopy, onRestore)) { Content() }
    }
}

/**
 * 包裹详情：复制取件码、还原为待取、删除
 */
@Composable
fun pickedPackageDetail(entity: PackageEntity, onCopy: () -> Unit, onRestore: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    // The title is the pickup code. Copy and restore are icon buttons in the body, delete is the
    // confirm button, and cancel only dismisses. The note chip appears only for a non-blank note.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = entity.pickupCode, fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(text = entity.courierCompany, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(text = entity.pickupAddress, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(text = pickedTimeText(entity), color = MaterialTheme.colorScheme.onSurfaceVariant)
                entity.noteText?.takeIf { it.isNotBlank() }?.let { pickedNoteTagChip(it) }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    IconButton(onClick = onCopy) {
                        singleton(CopyIconLambda2.INSTANCE)()
                    }
                    IconButton(onClick = onRestore) {
                        singleton(RestoreIconComposable.instance)()
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDelete) { Text("删除", color = MaterialTheme.colorScheme.error) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
