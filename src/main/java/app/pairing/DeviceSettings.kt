package app.pairing

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The pairing state: the paired flag and the preferences that remember a pairing. */
class DeviceSettings(preferences: Lazy<SharedPreferences>) {
    val paired = MutableStateFlow(false)
    val prefs: Lazy<Prefs> = lazy { Prefs(preferences.value) }

    class Prefs(val preferences: SharedPreferences)
}
