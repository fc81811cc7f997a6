/*
 * Launches UpdateSettingAction in the view model's scope to save a package's visible member ids as
 * one comma-joined string.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

/** 包裹可见性弹窗保存所选成员（逗号分隔；空表示对其他成员不可见） */
fun PendingViewModel.updatePackageVisibility(packageEntity: PackageEntity, visibleUserIds: Set<String>) {
    // An empty set joins to an empty string, and the set's iteration order decides the order of
    // the ids.
    viewModelScope.launch { UpdateSettingAction(this@updatePackageVisibility, packageEntity.id, visibleUserIds.joinToString(","))() }
}
