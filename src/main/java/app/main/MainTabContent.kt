/*
 * Draws all four tab screens stacked in one full-size box and shows the selected one through alpha
 * and z-order instead of removing the others. The class matches the content signature of a
 * Navigation Compose destination and receives the padding, the shared selected-tab index and the
 * nav controller at construction. Every screen stays composed, so its state survives tab switches.
 * Reading selectedTab.intValue during composition makes a change of index recompose the visibility
 * modifiers.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.PendingScreen
import app.ui.compose.PickedScreen
import app.ui.compose.SettingsScreen
import app.ui.compose.StatsScreen

/**
 * Renders all tab screens, showing only the currently selected one.
 */
internal class MainTabContent(
    private val contentPadding: PaddingValues,
    private val selectedTab: MutableIntState,
    private val clipboardManager: ClipboardDetectionManager,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Computed once and handed to every screen so each can keep its content clear of the
            // bottom inset.
            val bottomPadding = contentPadding.calculateBottomPadding()

            // Example: with selectedTab 0 this box gets alpha 1 and zIndex 1 and the other three
            // get 0. Alpha 0 only hides drawing, so the higher zIndex is what puts the visible
            // screen first for drawing order and hit testing.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (selectedTab.intValue == 0) 1f else 0f)
                    .zIndex(if (selectedTab.intValue == 0) 1f else 0f)
            ) {
                // hiltViewModel() without a key resolves from the current ViewModelStoreOwner,
                // which is the navigation back stack entry, so these view models live as long as
                // the destination does.
                PendingScreen(
                    pendingViewModel = hiltViewModel(),
                    subscribeViewModel = hiltViewModel(),
                    settingsViewModel = hiltViewModel(),
                    clipboardDetectionManager = clipboardManager,
                    bottomPadding = bottomPadding
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (selectedTab.intValue == 1) 1f else 0f)
                    .zIndex(if (selectedTab.intValue == 1) 1f else 0f)
            ) {
                // Both navigation callbacks are passed as null, so this tab receives no route
                // actions.
                PickedScreen(
                    onNavigateToDateFormats = null,
                    onNavigateToLogin = null,
                    bottomPadding = bottomPadding
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (selectedTab.intValue == 2) 1f else 0f)
                    .zIndex(if (selectedTab.intValue == 2) 1f else 0f)
            ) {
                // Takes bottomPadding.value, the plain Float count of dp, unlike the other
                // screens, which receive a Dp.
                StatsScreen(
                    viewModel = hiltViewModel(),
                    bottomPadding = bottomPadding.value
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (selectedTab.intValue == 3) 1f else 0f)
                    .zIndex(if (selectedTab.intValue == 3) 1f else 0f)
            ) {
                // Remembered with navController as the key, so the same action object is reused
                // across recompositions and is rebuilt only when the controller changes.
                val onNavigateToPartnerDetail1 = remember(navController) {
                    NavigationAction(navController, 0)
                }
                val onNavigateToPartnerDetail2 = remember(navController) {
                    NavigationAction(navController, 1)
                }
                // The index 0 action goes to onNavigateToRoomList and the index 1 action to
                // onNavigateToUserManual.
                SettingsScreen(
                    viewModel = hiltViewModel(),
                    bottomPadding = bottomPadding,
                    onNavigateToRoomList = onNavigateToPartnerDetail1,
                    onNavigateToUserManual = onNavigateToPartnerDetail2
                )
            }
        }
    }
}
