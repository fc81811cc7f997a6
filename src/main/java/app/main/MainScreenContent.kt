/*
 * Draws the main screen as a stack: a haze-source box holding a background image and a transparent
 * Scaffold whose content is the navigation host, plus an optional tab bar pinned on top at the
 * bottom. The Scaffold's inner padding flows into NavHostContentLambda, and reading
 * pageIndex.intValue ties the tab bar's highlighted page to recomposition.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.MultiActionFunction1
import androidx.navigation.NavHostController
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.haze
import app.theme.BackgroundSettings
import app.ui.components.JellyTabBar
import app.color.themeLuminance
import kotlinx.coroutines.CoroutineScope

class MainScreenContent(
    private val hazeState: HazeState,
    private val showBottomBar: Boolean,
    private val uiState: State<BackgroundSettings>,
    private val navController: NavHostController,
    private val clipboardManager: ClipboardDetectionManager,
    private val tabIndex: MutableIntState,
    private val entries: List<TabItem>,
    private val scope: CoroutineScope,
    private val pageIndex: MutableIntState,
    private val dialogState: MutableState<Any?>,
) {
    @Composable
    fun invoke(composer: Composer?, changed: Int) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Modifier.haze registers this box as the blurred backdrop; the tab bar sits outside
            // it and gets the same hazeState, so it is drawn over the blurred content.
            Box(modifier = Modifier
                .fillMaxSize()
                .haze(hazeState)) {
                // True when themeLuminance is below 0.5, e.g. 0.2 gives true and 0.5 gives false.
                val isLightTheme = MaterialTheme.themeLuminance() < 0.5f
                MainBackgroundImage(uiState.value, isLightTheme)
                // The transparent container lets the background image show through behind the
                // navigation content.
                Scaffold(
                    bottomBar = { NavBarSpacer(showBottomBar) },
                    containerColor = Color.Transparent,
                    content = { innerPadding ->
                        NavHostContentLambda(navController, clipboardManager, tabIndex)
                            .invoke(innerPadding, currentComposer, 0)
                    },
                )
            }
            // The tab bar appears only when showBottomBar is false, while NavBarSpacer receives the
            // same flag itself.
            if (!showBottomBar) Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()) {
                val tabsList = ArrayList(entries.map { it.label })
                // Keyed only on scope, so the callback keeps the pageIndex, dialogState and
                // tabIndex it was first built with until scope changes; it is cast to (Int) ->
                // Unit for the tab bar.
                val onTabSelected =
                    remember(scope) { MultiActionFunction1(2, scope, pageIndex, dialogState, tabIndex) }
                JellyTabBar(tabsList, pageIndex.intValue, onTabSelected as (Int) -> Unit, Modifier, hazeState)
            }
        }
    }
}
