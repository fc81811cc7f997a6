package app.user

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the aggregate type ("address" or "courier").
 */
class SetPreferenceEdit(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.AGGREGATE_TYPE] = value
    }
}
