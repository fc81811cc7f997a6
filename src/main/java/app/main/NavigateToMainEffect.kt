/*
 * Navigates to the main route with options from ActionDispatcher(15) whenever loggedInState is
 * true; unlike the login effect, it does not check the current route first.
 */
package app.main

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.qualevio.pickuppartnerandroid.data.parser.ActionDispatcher
import kotlinx.coroutines.CoroutineScope

class NavigateToMainEffect(
    private val navController: NavHostController,
    private val loggedInState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loggedInState.value) {
            navController.navigate("main", ActionDispatcher(15) as NavOptionsBuilder.() -> Unit)
        }
    }
}
