/*
 * Stores the string value when it has non-whitespace content; a blank or empty value removes the
 * key instead of saving it.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceOptionalStringWriter(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (value.isNotBlank()) {
            preferences[UserManager.STRING_VALUE_KEY] = value
        } else {
            preferences.remove(UserManager.STRING_VALUE_KEY)
        }
    }
}
