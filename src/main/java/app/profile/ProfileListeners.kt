package app.profile

import app.config.LocaleConfig
import java.util.concurrent.CopyOnWriteArrayList

/** Listeners told of each applied profile, on the main thread. */
object ProfileListeners {
    val listeners = CopyOnWriteArrayList<(LocaleConfig) -> Unit>()

    @JvmStatic
    fun onProfileApplied(profile: LocaleConfig) {
        for (listener in listeners) listener(profile)
    }
}
