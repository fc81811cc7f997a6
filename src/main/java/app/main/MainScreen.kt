/*
 * Renders the main screen shell and its background image. MainScreen creates the navigation
 * controller, the four tab definitions, the haze state, two selection indices, a coroutine scope
 * and a shared nullable holder. It hands all of them to MainScreenContent inside a provider that
 * exposes the current background settings to descendants. MainBackgroundImage draws either a
 * user-chosen image file, optionally blurred, or a bundled light or dark drawable.
 */
package app.main

import app.theme.BackgroundSettings
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import app.theme.LocalBackgroundSettings
import dev.chrisbanes.haze.HazeState
import java.io.File

@Composable
fun MainScreen(
    backgroundViewModel: BackgroundViewModel = hiltViewModel(),
    clipboardDetectionManager: ClipboardDetectionManager,
) {
    val navController = rememberNavController()
    // List order fixes the tab indices, with the pending route at index 0; the labels are the
    // escaped strings shown for each tab.
    val tabs =
        listOf(
            TabItem("pending", "\u5f85\u53d6"),
            TabItem("picked", "\u5df2\u53d6"),
            TabItem("stats", "\u7edf\u8ba1"),
            TabItem("settings", "\u8bbe\u7f6e"),
        )
    val hazeState = remember { HazeState() }
    val backgroundSettings = backgroundViewModel.backgroundSettings.collectAsState()
    // Observed as state, so the route, and with it the bottom bar visibility, updates after every
    // navigation.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null before the graph has a destination, so the bar stays visible then.
    val currentRoute = navBackStackEntry?.destination?.route
    // The bottom bar is hidden on the room and user manual screens
    val hideBottomBar = currentRoute == "room" || currentRoute == "user_manual"
    // Both indices start at 0 and use remember rather than rememberSaveable, so they survive
    // recomposition but not configuration changes.
    val primaryIndex = remember { mutableIntStateOf(0) }
    val secondaryIndex = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // Untyped holder starting at null, passed down so content composables can share one value.
    val sharedState = remember { mutableStateOf<Any?>(null) }

    // Reading value here recomposes the provider each time the settings flow emits, so descendants
    // see the newest settings.
    CompositionLocalProvider(LocalBackgroundSettings provides backgroundSettings.value) {
        // The settings State itself, not its value, is passed on.
        MainScreenContent(
            hazeState,
            hideBottomBar,
            backgroundSettings,
            navController,
            clipboardDetectionManager,
            primaryIndex,
            tabs,
            scope,
            secondaryIndex,
            sharedState,
        ).invoke(currentComposer, 0)
    }
}

/**
 * Fills its parent with the background; isDark matters only when no custom image is active.
 */
@Composable
fun MainBackgroundImage(
    settings: BackgroundSettings,
    isDark: Boolean,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // blur scales the radius linearly up to 30 dp, so 50 gives 15 dp, 100 gives 30 dp and 0
    // turns the blur off.
    val blurRadius = (settings.blur / 100f) * 30f
    // Blur is only available through render effects on Android 12 and later
    val blurModifier =
        remember(blurRadius) {
            if (blurRadius > 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Converts dp to pixels with the current density, for example 15 dp at density 2.0
                // gives 30 px.
                val px = with(density) { blurRadius.dp.toPx() }
                Modifier.graphicsLayer {
                    // Clamp extends the edge pixels outward, so blurred borders do not fade to
                    // transparency.
                    renderEffect =
                        BlurEffect(
                            radiusX = px,
                            radiusY = px,
                            edgeTreatment = TileMode.Clamp,
                        )
                }
            } else {
                // The plain Modifier adds nothing, leaving the image unblurred.
                Modifier
            }
        }

    // imageUri is read as a file path and wrapped in File for Coil, with a crossfade once the
    // image loads.
    if (settings.isActive) {
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(File(settings.imageUri))
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(1.0f)
                .then(blurModifier),
            contentScale = ContentScale.Crop,
        )
    } else {
        // Bundled fallback, chosen between the two drawables by isDark.
        Image(
            painter = painterResource(
                id = if (isDark) DrawableIds.dark_imageback else DrawableIds.img_8648,
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
