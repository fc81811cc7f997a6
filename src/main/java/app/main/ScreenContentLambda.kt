/*
 * Adapts a navigation destination's composable content to one of two screens, casting the
 * dependency to the type that screen needs; the animation scope and back stack entry are ignored.
 */
package app.main

import app.login.loginScreen
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

// Variant 0 renders the login screen, any other variant the main screen.
class ScreenContentLambda(
    private val dependency: Any,
    private val variant: Int
) : @androidx.compose.runtime.Composable (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry) -> Unit {
    @androidx.compose.runtime.Composable override fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry) {
        when (variant) {
            // A non-LoginViewModel dependency here, or a non-ClipboardDetectionManager one in the
            // other branch, throws ClassCastException during composition; loginScreen always gets
            // null as its second argument.
            0 -> loginScreen(dependency as LoginViewModel, null)
            else -> MainScreen(clipboardDetectionManager = dependency as ClipboardDetectionManager)
        }
    }
}
