package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

/** 保存包裹对房间成员的可见性（逗号分隔的成员 ID，空表示对其他成员不可见） */
suspend fun SaveVisibleUsersTask(viewModel: PendingViewModel, packageId: String, visibleUserIds: String) {
    val result = viewModel.roomRepository.updatePackageDisplay(packageId, visibleUserIds)
    if (result is Resource.Error) {
        viewModel.eventChannel.trySend(result.message ?: "设置可见性失败")
    }
}

/** 包裹可见性弹窗保存所选成员 */
fun PendingViewModel.updatePackageVisibility(packageEntity: PackageEntity, visibleUserIds: Set<String>) {
    viewModelScope.launch { SaveVisibleUsersTask(this@updatePackageVisibility, packageEntity.id, visibleUserIds.joinToString(",")) }
}
