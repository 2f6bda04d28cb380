package app.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's answer to the "vision_watchdog" form: the poll interval in seconds and the times
 * of the last reboot and restart commands, as strings (a missing value reads as "").
 */
@Serializable
data class WatchdogStatusResponse(
    @SerialName("service_interval") val serviceInterval: Long = 0L,
    @SerialName("service_reboot") val serviceReboot: String = "",
    @SerialName("service_restart") val serviceRestart: String = ""
)
