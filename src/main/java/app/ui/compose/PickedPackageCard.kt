/*
 * Chooses the compact or the full picked-package layout from the compact flag, and passes the same
 * entity, highlight flag and click callback to either one.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/** 卡片内容：根据 [compact] 委托到对应的行组合器 */
internal class PickedPackageCard(
    private val compact: Boolean,
    private val entity: PackageEntity,
    private val highlighted: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        if (compact) compactPickedContent(entity, highlighted, onClick)
        else fullPickedContent(entity, highlighted, onClick)
    }
}
