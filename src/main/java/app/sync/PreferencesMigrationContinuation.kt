/*
 * Runs one of several suspend bodies picked by kind, and casts the untyped target to whatever that
 * body needs.
 */
package app.sync

import android.content.SharedPreferences
import app.api.RequestFactory
import java.io.IOException
import androidx.datastore.migrations.SharedPreferencesMigration

/**
 * Several suspend blocks merged into one class; [kind] selects the body that runs.
 */
class PreferencesMigrationContinuation(
    private val target: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind) {
            // The HTTP poller uses this body: it builds a request from the store's config and
            // fetches update info.
            0 -> {
                val store = target as SnapshotStore
                val request = RequestFactory.create(store.config, null, 5)
                store.store.fetchUpdate(request)
            }
            // Kind 2 cleans up the migration. Every other kind calls target as a function and
            // returns its result.
            2 -> {
                (target as SharedPreferencesMigration<*>).cleanUp()
                Unit
            }
            else -> {
                (target as () -> Any?).invoke()
            }
        }
    }
}
