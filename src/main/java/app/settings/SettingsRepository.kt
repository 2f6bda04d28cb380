package app.settings

import kotlinx.coroutines.flow.StateFlow

/** The app settings the HTTP update poll reads. */
interface SettingsRepository {
    /** Poll every 60 s instead of 15 s when the extended interval is on. */
    val slowPollingEnabled: StateFlow<Boolean>
}
