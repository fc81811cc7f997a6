package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * The preferences DataStore. DataStore allows one active store per file in a process, so the
 * store is kept per file and handed out again.
 */
object PreferencesModule {

    private val stores = HashMap<File, DataStore<Preferences>>()

    @Synchronized
    fun provideDataStore(context: Context): DataStore<Preferences> {
        val file = context.applicationContext.preferencesDataStoreFile("user_prefs")
        return stores.getOrPut(file) { PreferenceDataStoreFactory.create(produceFile = { file }) }
    }
}
