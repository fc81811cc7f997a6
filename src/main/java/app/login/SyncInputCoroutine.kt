/*
 * Copies a non-null pendingCaptcha value into the screen's smsCode state, then clears it in the
 * view model so each value is consumed once; null returns with no change.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

suspend fun SyncInputCoroutine(
    `$pendingCaptcha`: State<String?>,
    `$viewModel`: LoginViewModel,
    `$smsCode`: MutableState<String?>
) {
    val captCode = `$pendingCaptcha`.value ?: return
    `$smsCode`.value = captCode
    `$viewModel`.pendingCaptcha.value = null
}
