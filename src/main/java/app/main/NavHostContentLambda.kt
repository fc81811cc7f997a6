/*
 * Builds the app's NavHost inside the Scaffold's content area, starting at the home_tabs route.
 * The transition lambdas and the graph builder are created through remember so they survive
 * recomposition, then cast to the function types NavHost expects.
 */
package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.MultiActionFunction1
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.data.parser.ActionDispatcher

class NavHostContentLambda(
    private val navController: NavHostController,
    private val clipboardManager: ClipboardDetectionManager,
    private val tabIndex: MutableIntState,
) {
    @Composable
    fun invoke(innerPadding: PaddingValues, composer: Composer?, changed: Int) {
        // Only the top inset is applied; for padding of 24dp top and 80dp bottom, content gets
        // 24dp at the top and none at the bottom.
        val contentModifier = Modifier.padding(top = innerPadding.calculateTopPadding())
        // Remembered without keys, so each transition object is created once and reused for as
        // long as this call stays in composition.
        val cachedEnter = remember { ActionDispatcher(19) }
        val cachedExit = remember { ActionDispatcher(20) }
        // Rebuilt when the padding, clipboard manager or controller changes; tabIndex is captured
        // but is not a key.
        val builder =
            remember(
                innerPadding,
                clipboardManager,
                navController,
            ) { MultiActionFunction1(3, innerPadding, tabIndex, clipboardManager, navController) }
        NavHost(
            navController = navController,
            startDestination = "home_tabs",
            modifier = contentModifier,
            enterTransition = cachedEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = cachedExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            builder = builder as NavGraphBuilder.() -> Unit,
        )
    }
}
