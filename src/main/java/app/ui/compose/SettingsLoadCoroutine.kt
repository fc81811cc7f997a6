package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

private suspend fun settingsLoadCoroutine(vm: SettingsViewModel) {
    // Each run overwrites the state with the stored SMS sync setting.
    vm.autoRecognizeState.value = vm.userManager.isAutoSyncSms()
}
