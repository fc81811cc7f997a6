/*
 * Root composable that fills the screen, hosts a navigation graph with login and main routes, and
 * stacks a clipboard detection dialog and a toast over it, both tied to the shared message state.
 */
package app.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.manual.StateSetter
import app.ui.components.LogoToast
import app.ui.components.clipboardDetectionDialogHost
import app.ui.compose.DialogStateCallbacks
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

class AppNavigationContent(
    private val navController: NavHostController,
    private val loginViewModel: LoginViewModel,
    private val clipboardManager: ClipboardDetectionManager,
    private val loggedInState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable override fun invoke() {
        androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
            // The start destination is read from loggedInState when the NavHost is composed, so a
            // true value opens on "main" and false opens on "login".
            val startRoute = if (loggedInState.value) "main" else "login"
            // Each route renders ScreenContentLambda with variant 0 and the login view model, or
            // variant 1 and the clipboard manager; the dependency must match the variant or the
            // cast inside fails.
            androidx.navigation.compose.NavHost(navController = navController, startDestination = startRoute, modifier = androidx.compose.ui.Modifier, builder = {
                composable(route = "login", sizeTransform = null, content = { ScreenContentLambda(loginViewModel, 0)(this, it) })
                composable(route = "main", sizeTransform = null, content = { ScreenContentLambda(clipboardManager, 1)(this, it) })
            })
            // The message state is cast to MutableState<Any?> only to fit StateSetter's parameter
            // type; the underlying state object is the same one the toast reads.
            clipboardDetectionDialogHost(detectionManager = clipboardManager, onConfirmShow = StateSetter(messageState.let { it as MutableState<Any?> }, 5))
            // Box draws later children on top, so the toast appears above the navigation content;
            // reading messageState.value here recomposes the toast whenever the message changes.
            LogoToast(message = messageState.value, onDismiss = DialogStateCallbacks(messageState, 23))
        }
    }
}
