/*
 * Saves an address by applying a SetPreferenceEdit to the view model's preference DataStore, then
 * copies the same value into aggregateTypeState.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit

import app.user.SetPreferenceEdit
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

internal class SaveAddressAction(
    private val `$viewModel`: SettingsViewModel,
    private val `$address`: String
) {
    public suspend operator fun invoke() {
        `$viewModel`.userManager.dataStore.edit(SetPreferenceEdit(`$address`))
        `$viewModel`.aggregateTypeState.value = `$address`
    }
}
