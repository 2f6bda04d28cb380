package app.sync

import android.content.SharedPreferences
import app.api.RequestFactory
import app.session.SessionController
import java.io.IOException

/**
 * Several suspend blocks merged into one class; [kind] selects the body that runs.
 */
class PreferencesMigrationContinuation(
    private val target: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val store = target as SnapshotStore
                val request = RequestFactory.create(store.config, null, 5)
                store.api.fetchUpdate(request)
            }
            1 -> {
                val controller = target as SessionController
                SessionController.refresh(controller)
                Unit
            }
            2 -> {
                val migration = target as r0.d_2
                // Remove the migrated keys (or everything when no key set is given)
                val editor = (migration.e.value as SharedPreferences).edit()
                val keys = migration.f
                // A null key set wipes every entry, not just the migrated ones.
                if (keys == null) {
                    editor.clear()
                } else {
                    val iterator = keys.iterator()
                    while (iterator.hasNext()) {
                        editor.remove(iterator.next() as String)
                    }
                }
                // On failure this throws before the file check and before the key set is cleared,
                // so the keys remain.
                if (!editor.commit()) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                }
                // Delete the preferences file once it is empty
                if ((migration.e.value as SharedPreferences).all.isEmpty()) {
                    val context = migration.c
                    if (context != null) {
                        val name = migration.d
                        if (name != null) {
                            r0.b_2.a(context, name)
                        }
                    }
                }
                // Reached only after a successful commit.
                keys?.clear()
                Unit
            }
            else -> {
                (target as p0.u_2).invoke()
            }
        }
    }
}
