package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceBooleanWriter(
    private val flag: Boolean
) {
    /**
     * False is stored as a value, not removed from preferences.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.FLAG_KEY] = flag
    }
}
