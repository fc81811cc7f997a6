/*
 * Compose card bodies for the shared-room screen: a card for creating a room, a card with the
 * room's name and a copyable room code, the member list with approval and removal actions, and the
 * per-member visibility setting with its save button. Each card is a Column with 16dp padding and
 * 8dp spacing, and each takes its data as parameters. Clicks go to RoomViewModel through action
 * objects built inside remember, so the same instance is reused across recompositions until its
 * keys change.
 */
package room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

/** 创建共享房间卡片 */
@Composable
fun RoomCodeCardContent(viewModel: RoomViewModel, existingRoomCode: String?) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text("创建共享房间", fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text("只有 Pro 会员才能创建共享房间。", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        // The room ID row shows only when existingRoomCode has at least one non-whitespace
        // character; null, "" and "   " all hide it.
        if (!existingRoomCode.isNullOrBlank()) {
            Text("申请加入房间 ID：$existingRoomCode", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        }
        ActionButton(
            text = "创建共享房间",
            color = MaterialTheme.colorScheme.primary,
            onClick = remember(viewModel) { RoomViewModelAction(viewModel, 5) }
        )
    }
}

/** 房间名与房间 ID（可复制） */
@Composable
fun MyRoomCardContent(inRoom: InRoom, clip: ClipboardManager) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(inRoom.roomInfo.roomName, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "房间 ID：${inRoom.roomInfo.roomCode}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace
            )
            // indication = null turns off the press ripple. The remembered interaction source
            // survives recomposition, and a click puts the plain room code, without the "房间 ID："
            // prefix, on the clipboard.
            Text(
                text = "复制",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { clip.setText(AnnotatedString(inRoom.roomInfo.roomCode)) }
                )
            )
        }
    }
}

/** 成员列表：房主可移除成员、审核申请 */
@Composable
fun MembersSectionContent(
    approvedMembers: List<RoomMember>,
    pendingMembers: List<RoomMember>,
    inRoom: InRoom,
    ownAvatarUrl: String?,
    avatarVersion: Int,
    viewModel: RoomViewModel
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The count covers approved members only: 3 approved and 2 pending give the header
        // "房间成员（3）" followed by five rows.
        Text("房间成员（${approvedMembers.size}）", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        approvedMembers.forEach { member ->
            val isMe = member.appAccountId == inRoom.myAccountId
            // The fourth argument is true only when the viewer owns the room and the row is
            // someone else's; an owner's own row gets false.
            MemberItem(
                member, isMe, member.isOwner, inRoom.isOwner && !isMe, ownAvatarUrl, avatarVersion,
                remember(viewModel, member) { RoomMemberAction(viewModel, member, 3) }
            )
        }
        // Each pending row gets two remembered handlers that differ only in their integer
        // argument.
        pendingMembers.forEach { member ->
            PendingMemberItem(
                member,
                onApprove = remember(viewModel, member) { RoomMemberAction(viewModel, member, 1) },
                onReject = remember(viewModel, member) { RoomMemberAction(viewModel, member, 2) }
            )
        }
    }
}

/** 默认包裹展示设置：我的包裹对哪些成员可见 */
@Composable
fun DisplaySettingContent(
    viewModel: RoomViewModel,
    roomMembers: List<RoomMember>,
    visibleUserIds: Set<String>,
    includeNewMembers: Boolean,
    changed: Boolean
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text("包裹展示设置", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // A member's switch is on only when their appAccountId is in visibleUserIds. The handler
        // is called without the new value, because SettingSwitchRow drops it.
        roomMembers.forEach { member ->
            SettingSwitchRow(
                member.displayName,
                member.appAccountId in visibleUserIds,
                remember(viewModel, member) { RoomMemberAction(viewModel, member, 0) }
            )
        }
        val onToggleIncludeNewMembers = remember(viewModel) { RoomViewModelInputHandler(viewModel, 0) }
        // The value sent is the negation of the includeNewMembers parameter, not the Switch's own
        // value: with includeNewMembers true, a tap sends false.
        SettingSwitchRow("新成员默认可见", includeNewMembers) { onToggleIncludeNewMembers(!includeNewMembers) }
        // Save appears only while changed is true, so an unedited setting shows no button.
        if (changed) {
            ActionButton(
                text = "保存",
                color = MaterialTheme.colorScheme.primary,
                onClick = remember(viewModel) { RoomViewModelAction(viewModel, 4) }
            )
        }
    }
}

/**
 * A label on the left and a Switch on the right. The Switch shows only the checked state its
 * caller passes, and its Boolean is discarded, so onToggle must work out the new state itself.
 */
@Composable
private fun SettingSwitchRow(text: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(text, fontSize = 14.sp)
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}
