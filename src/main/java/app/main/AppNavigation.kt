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
import theme.PickupPartnerAndroidTheme
import app.user.UserManager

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

    // Track whether current user is an Owner (single-room)
    var isOwnerUser by remember { mutableStateOf(false) }

    // Route waiting to be handled by the navigation content
    val pendingRoute: MutableState<String?> = remember { mutableStateOf(null) }

    // Check auth state and user type on first composition
    LaunchedEffect(Unit) {
        // Determine if owner: only one profile = single-room access
        isOwnerUser = userManager.getProfileCount() <= 1
        // Set after isOwnerUser, so the content's first composition already sees the final owner
        // flag.
        isCheckingAuth = false
    }

    // Starts false. The effect below reruns only when this value changes.
    val pendingRemoteAccessLogout by userManager.pendingRemoteAccessLogout.collectAsState(initial = false)

    // React to logged-in state changes
    // When isLoggedIn becomes true (user just logged in), ensure we're on the Main screen
    LaunchedEffect(isLoggedIn) {
        // A change to false does nothing here.
        if (isLoggedIn) {
            navController.navigate(ROUTE_MAIN) {
                // Drops the login entry, so Back from Main does not return to it.
                popUpTo(ROUTE_LOGIN) { inclusive = true }
                // Avoids stacking a second Main entry when Main is already on top.
                launchSingleTop = true
            }
        }
    }

    // Navigate back to the login screen once a pending remote-access logout has been dismissed
    LaunchedEffect(pendingRemoteAccessLogout) {
        // Only navigate when:
        // 1. The initial auth check has finished
        // 2. The pending alert has been dismissed (flag reset to false)
        if (!isCheckingAuth && !pendingRemoteAccessLogout) {
            // The first run happens while isCheckingAuth is still true, so it is skipped. Only a
            // later change of the flag back to false navigates.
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
    val darkModeSettings by userManager.darkModeSettings.collectAsState(initial = true)
    // Until the flows emit, darkModeSettings is true, so the theme follows the system.
    val lastAppliedRoom by userManager.lastAppliedRoomFlow.collectAsState(initial = false)
    val systemDark = isSystemInDarkTheme()

    // Example: darkModeSettings false with lastAppliedRoom true gives dark. With darkModeSettings
    // true, systemDark is used whatever lastAppliedRoom holds.
    PickupPartnerAndroidTheme(
        darkTheme = if (!darkModeSettings) lastAppliedRoom else systemDark
    ) {
        AppNavigationContent(
            navController = navController,
            loginViewModel = loginViewModel,
            clipboardDetectionManager = clipboardDetectionManager,
            isOwnerUser = isOwnerUser,
            pendingRoute = pendingRoute
        )
    }
}
