/*
 * Renders the content of a sheet for choosing which room members may see a package, and optionally
 * saves that choice. The caller owns all the state passed in. invoke reads the member list, the
 * current account id and the selection while composing. Tapping a member row replaces
 * selectedAccountIds with a new set that has that id added or removed, which recomposes the rows.
 * The save box hands the current set to viewModel.updatePackageVisibility and then hides the
 * sheet, and nothing is sent to the view model before that tap.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import app.theme.transparentColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ObsAsyncImage
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * Of the states it is given, this class only writes selectedAccountIds and sheetVisible; members
 * and currentAccountId are read-only State values it just observes.
 */
class SubscribeSheetUpdater(
    val showSaveButton: Boolean,
    val selectedAccountIds: MutableState<Set<String>>,
    val viewModel: PendingViewModel,
    val packageEntity: PackageEntity,
    val sheetVisible: MutableState<Boolean>,
    val members: State<List<RoomMemberPackageInfo>>,
    val currentAccountId: State<String?>,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column;
     * this@SubscribeSheetUpdater is used where the class's own properties must be reached past
     * that receiver.
     */
    @Composable
    fun ColumnScope.invoke() {
        // Reading through the delegate subscribes this composition to the selection, so each
        // toggle redraws the checkmarks.
        val selected by this@SubscribeSheetUpdater.selectedAccountIds
        // fillMaxHeight(0.5f) caps the list area at half the height offered by the parent.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.5f).padding(horizontal = 20.dp).padding(bottom = 32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = "包裹可见性设置", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // Closing here only hides the sheet; toggles made so far stay in
                // selectedAccountIds, since this code never resets it.
                TextButton(onClick = { sheetVisible.value = false }) {
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "设置在房间内，谁可以看到该包裹。如果清空列表，则对其他成员不可见。", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 13.sp, lineHeight = 18.sp)
            Spacer(modifier = Modifier.height(16.dp))
            // A null currentAccountId matches no member here, so every member is listed.
            for (info in members.value) {
                // The current user is not listed
                if (info.appAccountId != currentAccountId.value) {
                    // The click lambda below uses this value captured at composition time to
                    // decide between removing and adding.
                    val contains = selected.contains(info.appAccountId)
                    // Each row remembers its own source by call position; indication = null turns
                    // off the press ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(modifier = Modifier.fillMaxWidth().clickable(interactionSource = interactionSource, indication = null) {
                        // Assigning a new Set lets the MutableState detect the change. For
                        // example, with {a} selected, tapping b gives {a, b}, and tapping a then
                        // gives {b}.
                        selectedAccountIds.value = if (contains) {
                            selectedAccountIds.value - info.appAccountId
                        } else {
                            selectedAccountIds.value + info.appAccountId
                        }
                    }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The image source falls back from avatarUrl to avatar to an empty string,
                        // and the empty loading and error slots draw nothing.
                        ObsAsyncImage(
                            info.avatarUrl ?: info.avatar ?: "",
                            info.displayName,
                            Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),
                            ContentScale.Crop,
                            loadingContent = {},
                            errorContent = {},
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(text = info.displayName, modifier = Modifier.weight(1.0f), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
                        // A selected row gets a filled circle with no border width, while an
                        // unselected one gets the secondary background with a 2dp outline-based
                        // border.
                        Box(modifier = Modifier.size(24.dp).clip(CircleShape).background(if (contains) Color(0xFF34C759) else secondaryBackgroundColor()).border(if (contains) 0.dp else 2.dp, if (contains) Color(0xFF34C759) else MaterialTheme.colorScheme.outline.transparentColor(), CircleShape), contentAlignment = Alignment.Center) {
                            if (contains) {
                                Text(text = "✓", color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
            // When showSaveButton is false, this content offers no path to updatePackageVisibility
            // at all.
            if (this@SubscribeSheetUpdater.showSaveButton) {
                Spacer(modifier = Modifier.height(16.dp))
                val interactionSource = remember { MutableInteractionSource() }
                Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.onSurface).clickable(interactionSource = interactionSource, indication = null) {
                    // The set is sent first and the sheet hidden second, so the save is issued
                    // even though the sheet then closes.
                    viewModel.updatePackageVisibility(packageEntity, selectedAccountIds.value)
                    sheetVisible.value = false
                }.padding(vertical = 14.dp), contentAlignment = Alignment.Center) {
                    Text(text = "保存设置", color = MaterialTheme.colorScheme.inverseOnSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
