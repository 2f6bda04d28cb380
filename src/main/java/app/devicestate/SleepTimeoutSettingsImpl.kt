package app.devicestate

import app.devicesettings.SleepTimeoutSettings
import kotlinx.coroutines.flow.MutableStateFlow

/** The profile's sleep timeout in ms. */
class SleepTimeoutSettingsImpl : SleepTimeoutSettings {
    val sleepTimeout = MutableStateFlow(0L)
}
