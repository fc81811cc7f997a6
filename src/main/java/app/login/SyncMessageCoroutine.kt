/*
 * Moves a non-null toastMessage into the snackbarMsg state and clears it in the view model; a null
 * message returns early.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

suspend fun SyncMessageCoroutine(
    `$toastMessage`: State<String?>,
    `$viewModel`: LoginViewModel,
    `$snackbarMsg`: MutableState<String?>
) {
    val message = `$toastMessage`.value ?: return
    `$snackbarMsg`.value = message
    // Clearing after the copy means a later identical message still counts as a change from null,
    // so it is delivered again.
    `$viewModel`.toastMessage.value = null
}
