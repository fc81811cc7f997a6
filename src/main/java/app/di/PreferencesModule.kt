package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import okio.FileSystem
import okio.Path.Companion.toPath

/**
 * The preferences DataStore. DataStore allows one active store per file in a process, so the
 * store is kept per file and handed out again. Its file is written through okio, which swaps the
 * new file in with an atomic move: the File-based storage's move deletes the old file first, and a
 * read beside a write (the token interceptor's) then finds no file and gets empty preferences.
 */
object PreferencesModule {

    private val stores = HashMap<File, DataStore<Preferences>>()

    @Synchronized
    fun provideDataStore(context: Context): DataStore<Preferences> {
        val file = context.applicationContext.preferencesDataStoreFile("user_prefs")
        return stores.getOrPut(file) { PreferenceDataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) { file.absolutePath.toPath() }) }
    }
}
