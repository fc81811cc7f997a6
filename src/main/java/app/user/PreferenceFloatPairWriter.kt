package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceFloatPairWriter(
    private val xValue: Float,
    private val yValue: Float
) {
    /**
     * Both values are stored as strings, so readers must parse them back.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.X_VALUE_KEY] = xValue.toString()
        preferences[UserManager.Y_VALUE_KEY] = yValue.toString()
    }
}
