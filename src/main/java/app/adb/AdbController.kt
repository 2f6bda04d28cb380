package app.adb

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the screen's last known power state and the source it is read from; the app's status loop
 * refreshes latestStatus every 10 s from statusSource.
 */
class AdbController(source: DeviceStatusSource) {
    val statusSource = MutableStateFlow(source)

    @Volatile
    var latestStatus: PowerState = PowerState.UNKNOWN

    val state: PowerState get() = latestStatus
}
