/*
 * Provides a bottom sheet for picking packages to share, plus the small pieces used in it: an
 * empty-state view, a pill text button, a check circle and a package card. The sheet remembers the
 * selected ids and a sharing flag and hands them, with its coroutine scope and sheet state, to the
 * content composable. Because that state is remembered after the visibility check, it is dropped
 * whenever visible turns false, so each opening starts over.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.cardContainerColor
import app.theme.sheetContainerColor
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 分享取件码底部弹窗：visible 为 false 时不显示
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun sharePackagesSheet(visible: Boolean, packages: List<PackageEntity>, onDismiss: () -> Unit) {
    // Returning before the remember calls ties the selection and sharing state to the sheet being
    // shown; hiding it and showing it again resets both.
    if (!visible) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 打开时不勾选任何包裹
    val selectedIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Starts false each time the sheet is shown.
    val sharing = remember { mutableStateOf(false) }
    // A dismiss request from a swipe, a scrim tap or back calls onDismiss directly; the caller
    // must set visible to false to remove the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = sheetContainerColor()
    ) {
        SharePackagesSheetContent(packages, context, scope, sheetState, onDismiss, selectedIds, sharing)
    }
}

@Composable
fun emptyState() {
    // A background luminance below 0.5 counts as dark and picks the dark image; for example, a
    // near-black background with luminance 0.02 selects the dark drawable, and white at 1.0 the
    // other one.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(
            painter = painterResource(if (isDark) DrawableIds.ic_emtpy_dark else DrawableIds.ic_emtpy_liang),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Text(text = "暂无数据", fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The text itself is the button; padding after clickable puts it inside the tap area, and when
 * disabled the colours stay the same while clicks stop.
 */
@JvmName("shareButton")
@Composable
fun shareButton(label: String, background: Color, contentColor: Color, enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = label,
        color = contentColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(background)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp)
    )
}

@Composable
fun selectionCircle(isChecked: Boolean) {
    // Checked draws a filled primary circle with a check icon; unchecked draws an empty circle
    // outlined in the outline colour, applied through then so only one of the two modifiers is
    // used.
    Box(
        modifier = Modifier
            .size(22.dp)
            .clip(CircleShape)
            .then(
                if (isChecked) Modifier.background(MaterialTheme.colorScheme.primary)
                else Modifier.border(1.5.dp, MaterialTheme.colorScheme.outline, CircleShape)
            ),
        contentAlignment = Alignment.Center
    ) {
        if (isChecked) {
            Icon(Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary, modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun sharePackageItem(pkg: PackageEntity, selected: Boolean, onClick: () -> Unit) {
    // The whole card is clickable; selected is only passed on for drawing, so changing the
    // selection is up to onClick.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        SharePackageItemContent(selected, pkg)
    }
}
