/*
 * Sends the user to the login route once they are not authenticated and loading has finished,
 * unless there is no current destination or it is already login.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.qualevio.pickuppartnerandroid.data.parser.ActionDispatcher
import kotlinx.coroutines.CoroutineScope

class NavigateToLoginEffect(
    private val navController: NavHostController,
    private val authState: MutableState<Boolean>,
    private val loadingState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both flags must be false, so while loadingState is still true nothing happens even if
        // authState is false.
        if (!authState.value && !loadingState.value) {
            val currentDestination = navController.currentDestination
            val route = currentDestination?.route
            // A null route means no destination yet and is skipped; the "login" check keeps
            // repeated runs from navigating to login again.
            if (route != null && route != "login") {
                navController.navigate("login", ActionDispatcher(17) as NavOptionsBuilder.() -> Unit)
            }
        }
    }
}
