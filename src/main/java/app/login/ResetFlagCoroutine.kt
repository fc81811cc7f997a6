/*
 * Clears the view model's loggedIn flag; the function is marked suspend but never suspends.
 */
package app.login

import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

suspend fun ResetFlagCoroutine(`$viewModel`: LoginViewModel) {
    `$viewModel`.loggedIn.value = false
}
