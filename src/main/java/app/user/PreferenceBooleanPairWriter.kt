/*
 * Sets the first and second flag keys from its two constructor booleans whenever the transform is
 * applied to mutable preferences.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceBooleanPairWriter(
    private val firstFlag: Boolean,
    private val secondFlag: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.FIRST_FLAG_KEY] = firstFlag
        preferences[UserManager.SECOND_FLAG_KEY] = secondFlag
    }
}
