/*
 * Runs one of five long-lived collectors on the scheduler owner, chosen by kind. Kind 0 combines
 * the playback, mode, connection, working-hours and stop-request flows into alarmStatus. Kind 1
 * retries a pending alarm on each schema update. The remaining kinds forward flows to
 * WorkingHoursFunction as variants 0, 1 and 2, and any kind other than 0 to 3 selects the
 * video-state collector. Every collector uses collectLatest, so a new emission cancels any
 * handling of the previous one that is still running.
 */
package alarm.schedule

import app.telemetry2.LogUtil.infoWithTag as info
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

internal class SchedulerSetupJob(
    private val owner: AlarmScheduler,
    unused: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // The kind picks which collector this job runs
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> runCombined()
        1 -> runSettings()
        2 -> runActiveState()
        3 -> runListenerAttached()
        else -> runVideoState()
    }

    suspend fun runCombined() {
        kotlinx.coroutines.flow.combine(
            owner.playbackState,
            owner.modeState,
            owner.alarmRepository.connected,
            owner.workingHours.activeState as StateFlow<Boolean>,
            owner.stopRequested as StateFlow<Boolean>,
            PlaybackStateFunction(owner, null) as suspend (Any?, Any?, Boolean, Boolean, Boolean) -> Triple<*, *, *>,
        ).collectLatest {
            // Each value built by PlaybackStateFunction overwrites the status, so only the latest
            // combination remains.
            owner.alarmStatus.value = it
        }
    }

    suspend fun runSettings() {
        owner.settingsProvider.resultFlow.collectLatest {
            owner.retryPendingAlarm("Schema updated")
        }
    }

    suspend fun runActiveState() {
        (owner.workingHours.activeState as StateFlow<Boolean>).collectLatest(WorkingHoursFunction(owner, null, 0) as suspend (Boolean) -> Unit)
    }

    suspend fun runListenerAttached() {
        (owner.controller as VideoScheduler).hasVideoListener.collectLatest(WorkingHoursFunction(owner, null, 1) as suspend (Boolean) -> Unit)
    }

    suspend fun runVideoState() {
        ((owner.controller as VideoScheduler).videoState as StateFlow<Boolean>).collectLatest {
            // Only the true value is logged, but both true and false are forwarded to the handler.
            if (it) {
                info("AlarmScheduler", "Video player initialized")
            }
            (WorkingHoursFunction(owner, null, 2) as suspend (Boolean) -> Unit)(it)
        }
    }
}
