package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the app's named preference files. Callers also name it injection.Container,
 * injection.Injector, injection.KeyValueStore, injection.HibernateSettings, injection.PrefsProvider
 * and preferences.PreferenceStore.
 */
class PrefsFactory(private val context: Context) {

    /** A store whose reads and writes suspend on the IO dispatcher. */
    fun openPrefs(name: String): PrefsStore =
        PrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    fun openPlainPrefs(name: String): StringPrefs =
        StringPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE))
}

/** Missing keys read as 0 (getLong) or the given default; writes are committed before returning. */
class PrefsStore(val prefs: SharedPreferences) {

    suspend fun getLong(key: String): Long = withContext(Dispatchers.IO) { prefs.getLong(key, 0L) }

    suspend fun getInt(key: String, default: Int): Int = withContext(Dispatchers.IO) { prefs.getInt(key, default) }

    suspend fun getIntSuspend(key: String, default: Int): Int = getInt(key, default)

    suspend fun setLong(key: String, value: Long) {
        withContext(Dispatchers.IO) { prefs.edit().putLong(key, value).commit() }
    }

    suspend fun setInt(key: String, value: Int) {
        withContext(Dispatchers.IO) { prefs.edit().putInt(key, value).commit() }
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(key, value).commit() }
    }
}

/** Plain string preferences, read and written on the caller's thread (callers name it SuspendPrefs too). */
class StringPrefs(@JvmField val prefs: SharedPreferences) {

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun getString(store: StringPrefs, key: String): String? = store.prefs.getString(key, null)
    }
}
