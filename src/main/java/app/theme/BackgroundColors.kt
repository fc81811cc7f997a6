/*
 * Supplies translucent surface colors while a custom background image is active, and the theme's
 * normal surface colors otherwise. Each color function reads the settings from
 * LocalBackgroundSettings and picks a dark or light base color by whether themeLuminance is below
 * 0.5. It then scales alpha linearly with cardOpacity, starting from a floor set per function. If
 * no provider sits higher in the composition, the default BackgroundSettings is inactive, so plain
 * theme colors are returned.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.color.themeLuminance

/**
 * LocalBackgroundSettings
 * 提供背景图片设置给下游组件
 */
val LocalBackgroundSettings = staticCompositionLocalOf { BackgroundSettings() }

/**
 * cardContainerColor
 * 计算卡片容器色彩，透明度 = 0.45 + (opacity/100) * 0.5，range 0.45-0.95
 */
@Composable
fun cardContainerColor(): Color {
    val settings = LocalBackgroundSettings.current
    // isActive needs both isEnabled and a non-blank imageUri, so enabling the feature without an
    // image keeps the opaque theme colors.
    return if (settings.isActive) {
        val isDark = MaterialTheme.themeLuminance() < 0.5f
        val baseColor = if (isDark) Color(0xFF1C1C1E) else Color(0xFFFFFFFF)
        // cardOpacity 0 gives alpha 0.45 and 100 gives 0.95; at 50 it is 0.45 + 0.25 = 0.70.
        // Nothing here clamps the value, so the 0-100 range relies on how cardOpacity was stored.
        baseColor.copy(alpha = 0.45f + (settings.cardOpacity / 100.0f * 0.5f))
    } else {
        MaterialTheme.colorScheme.surface
    }
}

/**
 * innerSurfaceColor
 * 计算内部表面色彩，透明度 = 0.55 + (opacity/100) * 0.25，range 0.55-0.80
 */
@Composable
fun innerSurfaceColor(): Color {
    val settings = LocalBackgroundSettings.current
    return if (settings.isActive) {
        val isDark = MaterialTheme.themeLuminance() < 0.5f
        val baseColor = Color(if (isDark) 0xFF2C2C2E else 0xFFF5F5F5)
        // At cardOpacity 50, alpha is 0.55 + 0.125 = 0.675.
        baseColor.copy(alpha = 0.55f + (settings.cardOpacity / 100.0f * 0.25f))
    } else {
        MaterialTheme.colorScheme.surface
    }
}

/**
 * secondaryBackgroundColor
 * 计算第二背景色彩，透明度 = 0.45 + (opacity/100) * 0.35，range 0.45-0.80
 */
@Composable
fun secondaryBackgroundColor(): Color {
    val settings = LocalBackgroundSettings.current
    return if (settings.isActive) {
        val isDark = MaterialTheme.themeLuminance() < 0.5f
        val baseColor = Color(if (isDark) 0xFF2C2C2E else 0xFFF5F5F5)
        // At cardOpacity 50, alpha is 0.45 + 0.175 = 0.625.
        baseColor.copy(alpha = 0.45f + (settings.cardOpacity / 100.0f * 0.35f))
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
}

/**
 * sheetContainerColor
 * 计算底部打开表容器色彩，透明度 = 0.82 + (opacity/100) * 0.13，range 0.82-0.95
 */
@Composable
fun sheetContainerColor(): Color {
    val settings = LocalBackgroundSettings.current
    return if (settings.isActive) {
        val isDark = MaterialTheme.themeLuminance() < 0.5f
        val baseColor = if (isDark) Color(0xFF1C1C1E) else Color(0xFFFFFFFF)
        // Sheets get the highest floor; at cardOpacity 50, alpha is 0.82 + 0.065 = 0.885.
        baseColor.copy(alpha = 0.82f + (settings.cardOpacity / 100.0f * 0.13f))
    } else {
        MaterialTheme.colorScheme.surface
    }
}

/**
 * transparentColor
 * 色彩扩展函数 - 根据设置应用透明度
 */
@Composable
fun Color.transparentColor(alpha: Float = 0.5f): Color {
    // The given alpha replaces the color's own alpha instead of multiplying it.
    return if (LocalBackgroundSettings.current.isActive) {
        this.copy(alpha = alpha)
    } else {
        this
    }
}
