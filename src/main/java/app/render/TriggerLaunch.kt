package app.render

import alarm.schedule.TriggerScheduler
import app.alarm.EventStatus
import app.playlist2.PlaylistEntry
import app.playlist2.TriggerDefinition
import app.telemetry.TriggerCommand
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun TriggerScheduler.launchActive(
    command: TriggerCommand,
    definition: TriggerDefinition,
    playBackground: Boolean,
) {
    // Cancellation is caught before Throwable, so a cancelled launch is never reported as ERROR.
    try {
        reportOutcome(command, EventStatus.STARTED, null)
        if (playBackground) {
            deliverBatch(definition.startPlaylist as List<PlaylistEntry>, false, getExpiryTime(command))
        }
        if (definition.activePlaylist.isNotEmpty()) {
            deliverBatch(definition.activePlaylist as List<PlaylistEntry>, true, getExpiryTime(command))
        } else {
            controller.release()

            // Nothing to play: wait until the trigger runs out
            while (currentCoroutineContext().isActive && !isExpired(command)) {
                delay(500)
            }
        }

        if (isExpired(command)) {
            // Long.MAX_VALUE gives the end playlist no expiry cutoff.
            deliverBatch(definition.endPlaylist as List<PlaylistEntry>, false, Long.MAX_VALUE)
            activeTrigger = null
            reportOutcome(command, EventStatus.EXPIRED, "max_duration_reached")
            becomeIdle()
        }
    } catch (e: CancellationException) {
    } catch (error: Throwable) {
        activeTrigger = null
        becomeIdle()
        // A null error message is reported as "playback_error".
        reportOutcome(command, EventStatus.ERROR, error.message ?: "playback_error")
    }
}
