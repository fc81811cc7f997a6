/*
 * Custom background state, active only when enabled with a non-blank image path.
 */
package app.theme

data class BackgroundSettings(
    val isEnabled: Boolean = false,
    val imageUri: String = "",
    val blur: Int = 0,
    val cardOpacity: Int = 0
) {
    val isActive: Boolean get() = isEnabled && imageUri.isNotBlank()
}
