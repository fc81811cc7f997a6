/*
 * Uploads an avatar image picked from the gallery, then submits the returned URL as the account's
 * new avatar, reporting progress through the settings view model's syncing flag and account
 * message state. The steps run in a fixed order: login check, upload, submit, and then, only on
 * success, cache eviction and the local user update.
 */
package app.ui.compose

import app.image.ObsImageDownloader
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 相册选择头像后上传并提交修改
 */
suspend fun AvatarUpdateAction(viewModel: SettingsViewModel, imageData: String) {
    val userRepository = viewModel.userRepository
    val syncingState = viewModel.syncingState
    val messageState = viewModel.accountMessageState

    val userManager = viewModel.userManager
    val appAccountId = userManager.getAppAccountId()

    // An empty account id means no user is logged in, so nothing is uploaded and the syncing flag
    // is never raised.
    if (appAccountId.isEmpty()) {
        messageState.value = "用户未登录"
        return
    }
    // Every path below lowers this flag again; after a successful upload it drops once the submit
    // returns, before that result is examined.
    syncingState.value = true
    // 上传图片并提交修改
    val uploadResult = userRepository.uploadImage(imageData, "avatar_gallery.jpg")
    when (uploadResult) {
        is Resource.Error -> {
            syncingState.value = false
            messageState.value = uploadResult.message ?: "图片上传失败"
        }
        is Resource.Success -> {
            val avatarUrl = uploadResult.data as String
            val modifyResult = userRepository.submitRequest(appAccountId, avatarUrl)
            syncingState.value = false
            when (modifyResult) {
                is Resource.Success -> {
                    val updatedUser = modifyResult.data as UserInfo
                    // 保留本地保存的token
                    val userWithToken = updatedUser.copy(token = userManager.getToken())
                    val oldAvatarUrl = (viewModel.userInfoState.value).avatarUrl
                    val imageDownloader = ObsImageDownloader.getInstance(viewModel.context)
                    // Both URLs are evicted, so a copy cached earlier under the new URL is not
                    // shown in place of the uploaded image.
                    imageDownloader.clearCache(oldAvatarUrl)
                    imageDownloader.clearCache(userWithToken.avatarUrl)
                    // 更新头像版本号
                    userManager.avatarVersion.value++
                    viewModel.userInfoState.value = userWithToken
                    userManager.saveUser(userWithToken)
                    messageState.value = "头像修改成功"
                }
                is Resource.Error -> messageState.value = modifyResult.message ?: "头像修改失败"
                is Resource.Loading -> {}
            }
        }
        else -> syncingState.value = false
    }
}
