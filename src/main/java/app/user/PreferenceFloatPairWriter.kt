/*
 * Writes two floats into the preferences as their string forms, under the X and Y value keys.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceFloatPairWriter(
    private val xValue: Float,
    private val yValue: Float
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.X_VALUE_KEY] = xValue.toString()
        preferences[UserManager.Y_VALUE_KEY] = yValue.toString()
    }
}
