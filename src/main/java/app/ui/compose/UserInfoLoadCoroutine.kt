package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun userInfoLoadCoroutine(vm: SettingsViewModel) {
    // first() takes the stored value and shows it before the refresh is launched.
    val localInfo: UserInfo = vm.userManager.userInfoFlow.first()
    vm.userInfoState.value = localInfo
    vm.viewModelScope.launch { UserInfoRefreshAction(vm)() }
}
