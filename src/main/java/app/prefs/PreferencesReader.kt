package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Reads the whole preferences store (CssContinuation kind 5). */
class PreferencesReader(val storage: PreferencesStorage)

/** Holds the preferences DataStore. */
class PreferencesStorage(val store: PreferencesStore)

class PreferencesStore(private val dataStore: DataStore<Preferences>) {
    /** The store's snapshots. */
    fun data(): Flow<Preferences> = dataStore.data
}
