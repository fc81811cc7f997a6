/*
 * Copies the blur setting from the background settings state into the mutable float progress
 * value.
 */
package app.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.theme.BackgroundSettings

internal suspend fun progressSyncEffect(source: State<BackgroundSettings>, progress: MutableFloatState) {
    progress.floatValue = source.value.blur.toFloat()
}
