/*
 * A preferences edit block that sets the aggregate-display flag to the value it was built with
 * whenever DataStore runs it.
 */
package app.user

import androidx.datastore.preferences.core.MutablePreferences

class AggregateDisplayEdit(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserManager.AGGREGATE_DISPLAY] = enabled
    }
}
