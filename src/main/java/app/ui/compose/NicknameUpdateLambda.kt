/*
 * Sends a nickname change for the signed-in account and reflects the outcome in the settings view
 * model. It reports progress through syncingState and results through accountMessageState. On
 * success it also replaces the user kept in userInfoState and in userManager storage.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

class NicknameUpdateLambda(
    val viewModel: SettingsViewModel,
    val nickname: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appAccountId = viewModel.userManager.getAppAccountId()
        // An empty account id is treated as signed out. The lambda stops with a message before any
        // network call or syncing change.
        if (appAccountId.isEmpty()) {
            viewModel.accountMessageState.value = "用户未登录"
            return
        }
        // syncingState is true only for the duration of the updateRecord call. It is cleared
        // before the result is examined.
        viewModel.syncingState.value = true
        val resource = viewModel.userRepository.updateRecord(appAccountId, nickname)
        viewModel.syncingState.value = false
        when (resource) {
            is Resource.Success<*> -> {
                val userData = resource.data as UserInfo
                val token = viewModel.userManager.getToken()
                // The stored token is copied into the returned user, so saveUser keeps the current
                // token rather than whatever the response carries.
                val updatedUser = userData.copy(token = token)
                viewModel.userInfoState.value = updatedUser
                viewModel.userManager.saveUser(updatedUser)
                viewModel.accountMessageState.value = "昵称修改成功"
            }
            is Resource.Error -> viewModel.accountMessageState.value = resource.message ?: "修改失败"
            is Resource.Loading -> {}
        }
    }
}
