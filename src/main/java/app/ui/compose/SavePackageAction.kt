/*
 * Copies a local package entity field by field into the PackageInfo model, sends it to the
 * repository update, reports the outcome on the message channel and reloads the list only after
 * success.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * 将包裹实体转换为 PackageInfo 并保存，成功后刷新列表。
 *
 * @param viewModel PickedViewModel 实例
 * @param entity 要保存的包裹实体
 */
suspend fun SavePackageAction(
    viewModel: PickedViewModel,
    entity: PackageEntity
) {
    // Null senderInfo and estimatedWeight become "未知".
    val packageInfo = PackageInfo(
        id = entity.id,
        pickupCode = entity.pickupCode,
        courierCompany = entity.courierCompany,
        pickupAddress = entity.pickupAddress,
        arrivalTime = entity.arrivalTime,
        senderInfo = entity.senderInfo ?: "未知",
        estimatedWeight = entity.estimatedWeight ?: "未知",
        status = entity.status,
        createdTime = entity.createdTime,
        pickedUpTime = entity.pickedUpTime,
        noteText = entity.noteText,
        noteImage = entity.noteImage,
        noteImageUrl = entity.noteImageUrl,
        pickupUserId = entity.pickupUserId,
        pickupUserDisplayName = entity.pickupUserDisplayName,
        visibleUserIds = entity.visibleUserIds
    )
    // On Error the list keeps its current data and only a message is sent; a Loading result does
    // nothing.
    when (val result = viewModel.packageRepository.updatePackage(packageInfo)) {
        is Resource.Success -> {
            // trySend does not suspend; if the channel cannot take the message, it is dropped
            // rather than waited on.
            viewModel.messageChannel.trySend("保存成功")
            viewModel.refresh()
        }
        is Resource.Error -> {
            // Falls back to a fixed text when the error carries no message.
            viewModel.messageChannel.trySend(result.message ?: "保存失败")
        }
        is Resource.Loading -> { }
    }
}
