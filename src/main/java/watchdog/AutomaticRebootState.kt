package watchdog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Persistent restart and reboot record. Its defaults are 0 for counters and times, -1 for
 * restartBoot and rebootBoot, and false for both flags. The Java files AutomaticRebootState,
 * AutomaticRebootStateSerializer and AutomaticRebootStateCompanion are this class as compiled.
 */
@Serializable
@SerialName("ua.callalin.stream.feature.watchdog.AutomaticRebootState")
data class AutomaticRebootState(
    val appRestarts: Int = 0,
    val restartBoot: Int = -1,
    val restartElapsed: Long = 0L,
    val rebootLatched: Boolean = false,
    val rebootBoot: Int = -1,
    val rebootElapsed: Long = 0L,
    val rebootWall: Long = 0L,
    val outcomePending: Boolean = false
)
