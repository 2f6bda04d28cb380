package alarm.schedule

import app.telemetry2.info
import kotlinx.coroutines.flow.collectLatest

internal class SchedulerSetupJob(private val owner: AlarmScheduler) {
    suspend fun runCombined() {
        // combine emits only after all five flows have emitted at least once. collectLatest
        // cancels an applyState still running when a newer combined value arrives.
        kotlinx.coroutines.flow.combine(
            owner.playbackState,
            owner.modeState,
            owner.alarmRepository.connected,
            owner.workingHoursState.activeState,
            owner.stopRequested,
        ) { state, mode, connected, active, stopRequested ->
            owner.resolveState(state, mode, connected, active, stopRequested)
        }.collectLatest {
            owner.applyState(it)
        }
    }

    suspend fun runSettings() {
        owner.settingsProvider.resultFlow.collectLatest {
            owner.applyFrom(it)
        }
    }

    suspend fun runActiveState() {
        owner.workingHoursState.activeState.collectLatest {
            owner.resume()
        }
    }

    suspend fun runListenerAttached() {
        owner.controller.listenerAttachedFlow.collectLatest {
            owner.resume()
        }
    }

    suspend fun runVideoState() {
        // resume runs on every state change. READY only adds a log line.
        owner.controller.videoState.collectLatest {
            if (it == VideoPlayerController.State.READY) {
                info("AlarmScheduler", "Video player initialized")
            }
            owner.resume()
        }
    }
}
