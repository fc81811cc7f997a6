@file:JvmName("ComposeHelpers2")

package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.cardContainerColor
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 已取包裹卡片：选中时加描边，compact 时用紧凑行
 */
@Composable
fun pickedPackageCard(entity: PackageEntity, selected: Boolean, compact: Boolean = false, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(if (selected) Modifier.border(1.5.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp)) else Modifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        with(PickedPackageCard(compact, entity, selected, onClick)) { Content() }
    }
}

/**
 * 已取状态标签
 */
@Composable
fun pickedStatusTag() = pickedNoteTagChip("已取")
