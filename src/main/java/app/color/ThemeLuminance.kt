package app.color

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance

/**
 * Luminance of the theme's background colour: below 0.5 the dark theme is showing.
 */
@Composable
fun MaterialTheme.themeLuminance(): Float = colorScheme.background.luminance()
