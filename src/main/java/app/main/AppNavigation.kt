package app.main

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import app.theme.PickupPartnerAndroidTheme
import app.user.UserManager

private const val ROUTE_MAIN = "main"
private const val ROUTE_LOGIN = "login"

/**
 * Navigation host.
 * Handles auth state checking, login/main screen routing.
 */
@Composable
fun AppNavigation(
    userManager: UserManager,
    clipboardDetectionManager: ClipboardDetectionManager
) {
    // Created here so the effects below can navigate with the same controller that the content
    // receives.
    val navController = rememberNavController()

    // This one instance is passed down to the content, so both read the same login state.
    val loginViewModel: LoginViewModel = hiltViewModel()
    val isLoggedIn by loginViewModel.loggedInFlow.collectAsState()

    // Track whether we've finished the initial auth check to avoid flashing login screen
    var isCheckingAuth by remember { mutableStateOf(true) }

    // Stored login state read once at start; it picks the start route of the navigation content
    val loggedInState: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Message shown by the content's toast
    val messageState: MutableState<String?> = remember { mutableStateOf(null) }

    // Check auth state on first composition
    LaunchedEffect(Unit) {
        loggedInState.value = userManager.isLoggedIn()
        // Set after loggedInState, so the content's first composition already sees the start
        // route.
        isCheckingAuth = false
    }

    // React to logged-in state changes
    // When isLoggedIn becomes true (user just logged in), ensure we're on the Main screen
    LaunchedEffect(isLoggedIn) {
        // A change to false does nothing here. Before the content has set its graph there is no
        // destination, and the start route already follows the stored login.
        if (isLoggedIn && navController.currentDestination != null) {
            navController.navigate(ROUTE_MAIN) {
                // Drops the login entry, so Back from Main does not return to it.
                popUpTo(ROUTE_LOGIN) { inclusive = true }
                // Avoids stacking a second Main entry when Main is already on top.
                launchSingleTop = true
            }
        }
    }

    // Navigate back to the login screen once the user has logged out
    LaunchedEffect(isLoggedIn) {
        // Only navigate when the initial auth check has finished and the login state is false
        if (!isCheckingAuth && !isLoggedIn && navController.currentDestination != null) {
            // The first run happens while isCheckingAuth is still true, so it is skipped. Only a
            // later change of the state to false navigates.
            navController.navigate(ROUTE_LOGIN) {
                // Pops every entry, so Back cannot reach screens opened before the logout.
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // Don't show anything while checking auth state to avoid flashing login screen
    if (isCheckingAuth) {
        // The effects above are declared before this return, so they stay active while nothing is
        // shown.
        Box(modifier = Modifier.fillMaxSize())
        return
    }

    // Follow the system theme when enabled, otherwise use the stored dark mode choice
    val darkModeSettings by userManager.darkModeSettings.collectAsState(initial = false to true)
    // Until the flow emits, followSystem is true, so the theme follows the system.
    val systemDark = isSystemInDarkTheme()

    // Example: (darkMode true, followSystem false) gives dark. With followSystem true, systemDark
    // is used whatever darkMode holds.
    PickupPartnerAndroidTheme(
        darkTheme = if (!darkModeSettings.second) darkModeSettings.first else systemDark
    ) {
        AppNavigationContent(
            navController = navController,
            loginViewModel = loginViewModel,
            clipboardManager = clipboardDetectionManager,
            loggedInState = loggedInState,
            messageState = messageState
        )()
    }
}
