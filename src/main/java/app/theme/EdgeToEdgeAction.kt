package app.theme

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat

// Type 0 makes the system bars transparent and sets the status bar icons for the theme.
// (Other types were a haze library lambda, which haze itself serves.)
class EdgeToEdgeAction(
    val type: Int,
    val darkTheme: Boolean,
    val target: Any,
) : () -> Unit {
    /**
     * Type 0 needs target to be a View whose context is an Activity, or the cast throws
     * ClassCastException.
     */
    override fun invoke() {
        when (type) {
            0 -> {
                val view = target as View
                val window = (view.context as Activity).window
                // Dark icons on a light theme, light icons on a dark theme.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
            }
        }
    }
}
