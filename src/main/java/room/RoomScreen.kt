/*
 * Builds the shared-room screen in Jetpack Compose. RoomScreen reads the view model's uiState,
 * isLoading and errorMessage flows and composes one body per state: a spinner, the no-room forms,
 * the pending-approval view or the in-room sections, each followed by the instruction card. The
 * in-room body stacks the room card, the member list, the display settings and a leave-or-dissolve
 * button; its confirmation dialog lives in InRoomContent's local state. Member rows and pending
 * rows pass their remove, approve and reject taps back up as plain lambdas, so the row composables
 * hold no view-model reference. The section cards in this file are all wrapped in WhiteCard, which
 * takes its colour and elevation from the theme's background settings.
 */
package room

import app.theme.LocalBackgroundSettings
import app.theme.cardContainerColor
import app.theme.innerSurfaceColor
import app.theme.sheetContainerColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualevio.pickuppartnerandroid.R
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import app.ui.components.LogoToast
import app.ui.components.ObsAsyncImage

/**
 * Full-width 44 dp button that runs onClick with no ripple, because indication is null. The text
 * colour is fixed to inverseOnSurface, so the background colour the caller passes has to contrast
 * with it.
 */
@Composable
fun ActionButton(text: String, color: Color, onClick: () -> Unit) {
    // 在Box之外调用@Composable函数remember
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Collects the visibility settings from the view model and passes them down, together with the
 * members the current user can show or hide.
 */
@Composable
fun DisplaySettingSection(viewModel: RoomViewModel, inRoom: InRoom) {
    val visibleUserIds by viewModel.visibleUserIds.collectAsState()
    val includeNewMembers by viewModel.includeNewMembers.collectAsState()
    val actionInProgress by viewModel.actionInProgress.collectAsState()
    // Keeps only approved members other than the user. Example: A (approved, me), B (approved) and
    // C (pending) give just [B]. A null member list gives an empty list rather than failing.
    val roomMembers = inRoom.roomInfo.members?.filter { it.isApproved && it.appAccountId != inRoom.myAccountId } ?: emptyList()
    WhiteCard {
        DisplaySettingContent(viewModel, roomMembers, visibleUserIds, includeNewMembers, actionInProgress)
    }
}

/**
 * Lays out the in-room sections top to bottom. The dialog's two flags are held locally, so they
 * reset whenever this composable leaves composition, for example when uiState switches to another
 * case.
 */
@Composable
fun InRoomContent(viewModel: RoomViewModel, inRoom: InRoom) {
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Set from inRoom.isOwner at tap time. It only chooses the dialog wording: dissolve for the
    // owner, leave for everyone else.
    var isDestroy by remember { mutableStateOf(false) }

    if (showConfirmDialog) {
        // The dialog is composed only while showConfirmDialog is true. Tapping outside it or
        // pressing Cancel just clears the flag.
        AlertDialog(
            onDismissRequest = { showConfirmDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirmDialog = false
                    viewModel.destroyRoom()
                }) {
                    Text(if (isDestroy) "解散" else "退出", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.SemiBold)
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirmDialog = false }) {
                    Text("取消", color = MaterialTheme.colorScheme.onSurface)
                }
            },
            title = { Text(if (isDestroy) "确认解散房间" else "确认退出房间", fontWeight = FontWeight.SemiBold) },
            text = { Text(if (isDestroy) "解散后所有成员将被移除，房间数据不可恢复。确定要解散吗？" else "退出后将不再共享房间内的取件信息。确定要退出吗？") },
            shape = RoundedCornerShape(16.dp),
            containerColor = sheetContainerColor()
        )
    }

    // The user's own avatar URL and its version counter come from the view model, not from the
    // room's member list. They are passed down so MemberItem can prefer them for the user's own
    // row.
    val userInfo by viewModel.userInfo.collectAsState()
    val avatarVersion by viewModel.avatarVersion.collectAsState()
    val avatarUrl = userInfo.avatarUrl

    // Section order here sets the on-screen order: room card, members, display settings, then the
    // action button.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        MyRoomSection(viewModel, inRoom)
        MembersSection(viewModel, inRoom, avatarUrl, avatarVersion)
        DisplaySettingSection(viewModel, inRoom)
        val text = if (inRoom.isOwner) "解散房间" else "退出房间"
        val color = MaterialTheme.colorScheme.error
        // The owner check runs at tap time, so the dialog wording matches the button label that
        // was shown.
        val onClick = { isDestroy = inRoom.isOwner; showConfirmDialog = true }
        ActionButton(text, color, onClick)
    }
}

/**
 * RoomScreen places this below every state's body. It only wraps JoinRoomHintsContent in a
 * WhiteCard.
 */
@Composable
fun InstructionCard() {
    WhiteCard {
        JoinRoomHintsContent()
    }
}

/**
 * One 56 dp row for an approved member, with the avatar and name on the left and role tags plus an
 * optional remove button on the right. The caller decides isMe, isAdmin and canRemove; this row
 * only shows or hides pieces based on them.
 */
@Composable
fun MemberItem(member: RoomMember, isMe: Boolean, isAdmin: Boolean, canRemove: Boolean, ownAvatarUrl: String?, avatarVersion: Int, onRemove: () -> Unit) {
    // 自己的头像优先使用当前用户信息中的头像
    val avatarUrl = if (isMe && ownAvatarUrl != null && ownAvatarUrl.isNotBlank()) {
        ownAvatarUrl
    } else {
        member.avatarUrl
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(innerSurfaceColor())
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(innerSurfaceColor()),
                contentAlignment = Alignment.Center
            ) {
                // A null or blank URL shows the tinted placeholder icon instead of trying to load
                // an image.
                if (!avatarUrl.isNullOrBlank()) {
                    ObsAsyncImage(
                        url = avatarUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        refreshKey = if (isMe) avatarVersion else 0
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_user_two),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }
            }
            // The name is shown as given, with no truncation or fallback for an empty displayName.
            Text(text = member.displayName, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Both tags can appear together when isAdmin and isMe are both true.
            if (isAdmin) {
                Text(
                    text = "房主",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 11.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(innerSurfaceColor())
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
            if (isMe) {
                Text(
                    text = "我",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 11.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(innerSurfaceColor())
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
            // Because remember sits inside this if, the interaction source exists only while
            // canRemove is true and is created again each time the flag turns true.
            if (canRemove) {
                // 在Box之外调用@Composable函数remember
                val removeButtonInteractionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(MaterialTheme.colorScheme.onSurface)
                        .clickable(interactionSource = removeButtonInteractionSource, indication = null, onClick = onRemove)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "移除",
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Splits the room's members into approved and pending lists and hands both to
 * MembersSectionContent together with the own-avatar data.
 */
@Composable
fun MembersSection(viewModel: RoomViewModel, inRoom: InRoom, ownAvatarUrl: String?, avatarVersion: Int) {
    val members = inRoom.roomInfo.members ?: emptyList()
    val approvedMembers = members.filter { it.isApproved }
    // The filter also tests inRoom.isOwner, so non-owners always get an empty pending list.
    // Example: members [A approved, B pending] give ([A], [B]) for the owner and ([A], []) for
    // anyone else.
    val pendingMembers = members.filter { !it.isApproved && inRoom.isOwner }

    WhiteCard {
        MembersSectionContent(approvedMembers, pendingMembers, inRoom, ownAvatarUrl, avatarVersion, viewModel)
    }
}

/**
 * Shows an expiry banner above the room card when inRoom.ownerExpired is set, then the room card.
 * The card receives the clipboard manager read here from the composition.
 */
@Composable
fun MyRoomSection(viewModel: RoomViewModel, inRoom: InRoom) {
    val clip = LocalClipboardManager.current

    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // When ownerExpired is false, nothing is composed here and the column holds only the room
        // card.
        if (inRoom.ownerExpired) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFFFEBEE))
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The wording depends on role: the owner is told their own membership expired,
                    // other members that the owner's did.
                    val tipText = if (inRoom.isOwner) "您的会员已过期" else "房主会员已过期"
                    Text(tipText, fontSize = 14.sp, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "共享房间已暂停服务",
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                    )
                    // Only the owner sees the renewal button. As with canRemove above, its
                    // interaction source is remembered only inside this branch.
                    if (inRoom.isOwner) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // 在Box之外调用@Composable函数remember
                        val buttonInteractionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.onSurface)
                                .clickable(interactionSource = buttonInteractionSource, indication = null) { }
                                .padding(horizontal = 24.dp, vertical = 8.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = "立即续费",
                                color = MaterialTheme.colorScheme.inverseOnSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

        WhiteCard {
            MyRoomCardContent(inRoom, clip)
        }
    }
}

/**
 * Shown for the NoRoom state: an optional centred error line, the form built by
 * NoRoomContentLambda, and the room-code card fed with existingRoomCode from the view model.
 */
@Composable
fun NoRoomContent(viewModel: RoomViewModel, errorMessage: String?) {
    val existingRoomCode by viewModel.existingRoomCode.collectAsState()

    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // This message comes from the NoRoom state, not from the view model's errorMessage flow
        // that RoomScreen turns into a toast. A null value hides the line.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
        WhiteCard {
            // NoRoomContentLambda receives the collected input State and returns a composable
            // lambda, which the trailing call invokes straight away inside the card.
            NoRoomContentLambda(viewModel, viewModel.input.collectAsState())()
        }
        WhiteCard {
            RoomCodeCardContent(viewModel, existingRoomCode)
        }
    }
}

/**
 * Shown while a join request waits for approval: header text, the room ID when it is known, and a
 * card whose cancel action runs onCancel.
 */
@Composable
fun PendingApprovalContent(roomCode: String?, roomInfo: RoomInfoResponse?, onCancel: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier.padding(horizontal = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Text("我的共享房间", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("共享房间内所有成员的待取取件码会自动同步到待取页面，加入后即可实时查看家人朋友的最新取件信息。", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 13.sp, lineHeight = 20.sp)
        }
        // A null roomCode hides the ID line. The same value is still passed to the card below.
        if (roomCode != null) {
            Text(
                text = "房间 ID：$roomCode",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
        WhiteCard {
            PendingApprovalContentLambda(roomCode, onCancel)()
        }
    }
}

/**
 * Row for a member awaiting approval, with reject and approve buttons that call the caller's
 * lambdas. Unlike MemberItem it has no own-avatar override or refresh key, so it always uses
 * member.avatarUrl.
 */
@Composable
fun PendingMemberItem(member: RoomMember, onApprove: () -> Unit, onReject: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(innerSurfaceColor())
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(innerSurfaceColor()),
                contentAlignment = Alignment.Center
            ) {
                if (!member.avatarUrl.isNullOrBlank()) {
                    ObsAsyncImage(url = member.avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
                } else {
                    Image(painter = painterResource(id = R.drawable.ic_user_two), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                }
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = member.displayName, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // The pending label shares its colour with the reject button below.
                Text("待审核", color = Color(0xFFFF9500), fontSize = 11.sp)
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // 在Box之外调用@Composable函数remember
            val rejectButtonInteractionSource = remember { MutableInteractionSource() }
            // Reject is placed first and approve second. Each button has its own remembered
            // interaction source, so their press states stay separate.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFFF9500))
                    .clickable(interactionSource = rejectButtonInteractionSource, indication = null, onClick = onReject)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(text = "拒绝", color = MaterialTheme.colorScheme.inverseOnSurface, fontSize = 12.sp)
            }

            // 在Box之外调用@Composable函数remember
            val approveButtonInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(interactionSource = approveButtonInteractionSource, indication = null, onClick = onApprove)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(text = "同意", color = MaterialTheme.colorScheme.inverseOnSurface, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Entry composable. The view model comes from hiltViewModel() unless a caller passes one in.
 */
@Composable
fun RoomScreen(viewModel: RoomViewModel = hiltViewModel(), onBackClick: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // isLoading drives only the overlay below. The inline spinner depends on the Loading state
    // instead.
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    // Local copy of the error message, so the view model's flow can be cleared at once while the
    // toast stays visible until LogoToast calls onDismiss.
    var errorToast by remember { mutableStateOf<String?>(null) }
    // Keyed on errorMessage. Each non-null message is copied into errorToast and then cleared in
    // the view model, so the key goes text, then null. The same text arriving later changes the
    // key again and shows a fresh toast; the null pass does nothing.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            errorToast = it
            viewModel.clearErrorMessage()
        }
    }

    // Stacks three layers in one Box: the scrolling content, the optional loading overlay, and the
    // toast at the bottom.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back goes to the caller's onBackClick. Refresh is forwarded to
            // viewModel.onRefresh().
            RoomTopBar(onBackClick, { viewModel.onRefresh() })

            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Exactly one body is composed per state. Loading shows an inline 200 dp spinner
                // rather than the full-screen overlay.
                when (val uiState = state) {
                    is RoomState.Loading -> Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }
                    is RoomState.NoRoom -> NoRoomContent(viewModel, uiState.errorMessage)
                    is PendingApproval -> PendingApprovalContent(uiState.roomCode, uiState.roomInfo) { viewModel.destroyRoom() }
                    is InRoom -> InRoomContent(viewModel, uiState)
                }
                InstructionCard()
            }
            Spacer(Modifier.height(24.dp))
        }

        // The dim overlay is drawn only for loading that happens while a body is already shown.
        // During the Loading state the inline spinner is used, so the two spinners never appear
        // together.
        if (isLoading && state !is RoomState.Loading) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }

        // Aligned to the bottom of the outer Box rather than placed inside the scrolling column,
        // so it stays put while the content scrolls. onDismiss resets errorToast to null.
        LogoToast(message = errorToast, onDismiss = { errorToast = null }, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Places the back icon, title and refresh text across the width with SpaceBetween. Neither control
 * shows a ripple, since both pass a null indication.
 */
@Composable
fun RoomTopBar(onBackClick: () -> Unit, onRefresh: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 在Box之外调用@Composable函数remember
        val backInteractionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable(interactionSource = backInteractionSource, indication = null, onClick = onBackClick),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_expand_more),
                contentDescription = "返回",
                modifier = Modifier.size(24.dp).rotate(90f),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        Text("共享房间", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // 在Text之外调用@Composable函数remember
        val refreshInteractionSource = remember { MutableInteractionSource() }
        Text(
            text = "刷新",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.clickable(interactionSource = refreshInteractionSource, indication = null, onClick = onRefresh)
        )
    }
}

/**
 * Full-width card with 16 dp corners. Its colour comes from cardContainerColor(), and its
 * elevation drops from 2 dp to 0 dp while LocalBackgroundSettings.current.isActive is true.
 */
@Composable
fun WhiteCard(content: @Composable () -> Unit) {
    val isImageActive = LocalBackgroundSettings.current.isActive
    val containerColor = cardContainerColor()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isImageActive) 0.dp else 2.dp)
    ) {
        content()
    }
}
