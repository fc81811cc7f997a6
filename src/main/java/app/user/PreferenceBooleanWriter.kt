/*
 * Sets the single flag key to the constructor boolean whenever it is applied as a preferences
 * transform.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceBooleanWriter(
    private val flag: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.FLAG_KEY] = flag
    }
}
