/*
 * Picks the light or dark color scheme below by darkTheme and passes it with the shared Typography
 * to MaterialTheme; outside edit mode it also makes the system bars transparent and sets the
 * status bar icon contrast for the chosen theme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView

/**
 * Built on Violet; any color not set here keeps the Material 3 light default.
 */
val lightColorScheme = lightColorScheme(
    primary = Violet,
    onPrimary = Color.White,
    primaryContainer = Violet.copy(0.1f),
    onPrimaryContainer = Violet,
    secondary = BlueViolet,
    onSecondary = Color.White,
    tertiary = LightTertiary,
    background = Color(0xFFF5F5F5),
    onBackground = Black,
    surface = Color.White,
    onSurface = Black,
    surfaceVariant = Color(0xFFF0F0F0),
    onSurfaceVariant = LightOnSurfaceVariant,
    inverseSurface = Color(0xFF333333),
    inverseOnSurface = Color(0xFFF5F5F5),
    error = Color(0xFFE53935),
    onError = Color.White,
    outline = Color(0xFFCCCCCC),
    outlineVariant = Color(0xFFEEEEEE),
)

/**
 * Primary is Gray here, but the primary container is still Violet, at 20% alpha.
 */
val darkColorScheme = darkColorScheme(
    primary = Gray,
    onPrimary = Color.Black,
    primaryContainer = Violet.copy(0.2f),
    onPrimaryContainer = Gray,
    secondary = DarkSecondary,
    onSecondary = Color.Black,
    tertiary = DarkTertiary,
    background = Color(0xFF121212),
    onBackground = Color(0xFFE3E3E3),
    surface = Color(0xFF2C2C2C),
    onSurface = Color(0xFFE3E3E3),
    surfaceVariant = Color(0xFF3A3A3A),
    onSurfaceVariant = Color(0xFFB0B0B0),
    inverseSurface = Color(0xFFE3E3E3),
    inverseOnSurface = Color(0xFF2D2D2D),
    error = Color(0xFFEF5350),
    onError = Color.Black,
    outline = Color(0xFF555555),
    outlineVariant = Color(0xFF3A3A3A),
)

@Composable
fun PickupPartnerAndroidTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme

    val view = LocalView.current
    // Skipped in edit mode (tool previews), since the action casts the view's context to Activity.
    if (!view.isInEditMode) {
        // Remembered per view and darkTheme, so a theme switch creates a new action carrying the
        // new flag.
        val edgeToEdgeAction = remember(view, darkTheme) { EdgeToEdgeAction(0, darkTheme, view) }
        // SideEffect runs the action after every successful composition, reapplying the bar colors
        // and icon contrast.
        SideEffect(edgeToEdgeAction)
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
