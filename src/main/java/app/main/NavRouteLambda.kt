/*
 * Supplies the composable body for a navigation destination, choosing a screen by kind and giving
 * it a back callback bound to the controller.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.manual.UserManualScreen
import room.RoomScreen

// kind 0 shows the room screen, any other value the user manual.
class NavRouteLambda(
    private val controller: NavHostController,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // Remembered per controller, so the back callback is recreated only when a
                // different controller arrives; the two branches differ only in the code passed, 2
                // here and 3 below.
                val onBack = remember(controller) { NavigationAction(controller, 2) }
                RoomScreen(onBackClick = onBack)
            }

            else -> {
                val onBack = remember(controller) { NavigationAction(controller, 3) }
                UserManualScreen(onBack)
            }
        }
    }
}
