/*
 * Empties the given mutable preferences by removing every stored entry.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
