package app.theme

import androidx.compose.ui.graphics.Color

val Violet = Color(0xFF6C5CE7)
val BlueViolet = Color(0xFF8A2BE2)
val LightTertiary = Color(0xFF00A884)
val Black = Color(0xFF1A1A1A)
val LightOnSurfaceVariant = Color(0xFF666666)
val Gray = Color(0xFFC9C3F5)
val DarkSecondary = Color(0xFFB39DDB)
val DarkTertiary = Color(0xFF80CBC4)
