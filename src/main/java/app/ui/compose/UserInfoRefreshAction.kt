/*
 * Refreshes the user's profile from the repository for the stored account id, raising the
 * background flag only while the fetch runs. On success, the fetched user gets the token held by
 * userManager, is published to the view model and is saved. Loading and error results change
 * nothing beyond the flag.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

class UserInfoRefreshAction(private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        val inspectionFlag = model._consentGranted
        val backgroundState = model._background
        val userManager = model.userManager
        val accountId = userManager.getAppAccountId()
        // An empty account id skips the fetch and leaves the background flag untouched.
        if (accountId.isEmpty()) return
        backgroundState.value = true
        val result = model.userRepository.fetchInfo(accountId)
        backgroundState.value = false
        when (result) {
            is Resource.Success -> {
                val user = result.data
                // The token comes from userManager rather than from the fetched user, so the saved
                // copy keeps the current token.
                val token = userManager.getToken()
                val refreshed = user.copy(token = token)
                model._userInfo.value = refreshed
                userManager.saveUser(refreshed)
                // Both are reset only for a non-member while the consent flag is set: isMember
                // false with the flag true clears both, and a member keeps them.
                val shouldClear = !refreshed.isMember && inspectionFlag.value
                if (shouldClear) {
                    userManager.setLoginState(false)
                    inspectionFlag.value = false
                }
            }

            is Resource.Loading -> Unit

            is Resource.Error -> Unit
        }
    }
}
