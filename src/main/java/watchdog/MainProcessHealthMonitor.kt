/*
 * Decides whether and how to recover the app's main process and tells the caller when to check
 * again. attemptRecovery first defers while WatchdogRebootEscalation reports a pending reboot. It
 * then asks RestartLimiter for permission; a refusal is reported at most once per blocking window.
 * An allowed restart updates the per-boot escalation count, logs the attempt, relaunches through
 * WatchdogAppManager and resets the shared failure-tracking fields. The caller must pass each
 * returned marker back in as lastBlockedMarker.
 */
package watchdog

import android.content.Context
import android.os.PowerManager
import counter.FailureCounter
import app.diagnostics.DiagnosticsReporter
import holder.ValueHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.telemetry2.LogUtil
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

internal class MainProcessHealthMonitor(
    val coroutineScope: CoroutineScope,
    val settings: MainProcessWatchdog,
    val clock: RestartLimiter,
    val store: RecoveryDelayCalculator,
    val monitor: WatchdogRebootEscalation,
    val watchdog: WatchdogAppManager,
    val eventLogger: DiagnosticsReporter,
    context: Context
) {

    var job: Job? = null

    val dispatcher: ExecutorCoroutineDispatcher = (
        Executors.newSingleThreadExecutor(NamedThreadFactory(0))
    ).asCoroutineDispatcher()

    val powerManager: PowerManager? = context.getSystemService(PowerManager::class.java)

    val valueHolder: ValueHolder = ValueHolder(29, false)

    val failureCounter: FailureCounter = FailureCounter()

    suspend fun attemptRecovery(
        now: Long,
        reason: String,
        describeAttempt: (Int) -> String,
        failureDetail: String,
        blockedDetail: String,
        sample: Snapshot,
        lastBlockedMarker: Long
    ): RecoveryResult {
        val escalationState = monitor.stateHolder
        escalationState.refreshedAt = null
        if (monitor.isRebootPending()) {
            // With a reboot pending, the next check is set to now + 360000 and the blocked marker
            // passes through unchanged.
            return RecoveryResult(now + 360000L, lastBlockedMarker)
        }
        // The limiter is given the wall clock rather than the caller's now.
        val decision = clock.evaluateRestart(System.currentTimeMillis())
        if (!decision.allowed) {
            // Report a blocked restart loop only once per blocking window.
            if (lastBlockedMarker != decision.windowStartedAtMs) {
                eventLogger.recordWatchdogEvent("restart_loop_blocked", blockedDetail, sample.contentStarted)
            }
            // The marker comes back as the window start, so the next call skips the event; e.g.
            // window start 5000 with marker 0 logs and returns 5000, and a later call with 5000
            // stays silent.
            return RecoveryResult(now, decision.windowStartedAtMs)
        }
        if (!monitor.rebootDisabled) {
            // The state from before this update is what persistState receives.
            val previous = escalationState.state
            val boot = monitor.readBootSnapshot()
            escalationState.refreshedAt = null
            val current = escalationState.state
            // Count consecutive recoveries within the same boot, at most three.
            val attempts = if (current.restartBoot == boot.bootCount) minOf(current.appRestarts + 1, 3) else 1
            // With restartBoot 7 and appRestarts 2, boot 7 gives 3; boot 8 resets the count to 1.
            escalationState.state = current.copy(attempts, boot.bootCount, boot.elapsedMs)
            monitor.persistState(previous)
        }
        eventLogger.recordWatchdogEvent(reason, describeAttempt(decision.attempt), sample.contentStarted)
        LogUtil.infoWithTag(
            "MainProcessHealthMonitor",
            "Automatic main-process recovery #" + decision.attempt + " (" + reason + ")"
        )
        // A failed relaunch is only reported; the method still schedules the next check and resets
        // the counters.
        if (!watchdog.relaunchPlayer()) {
            eventLogger.recordWatchdogEvent("recovery_failed", failureDetail, sample.contentStarted)
        }
        // Clearing these shared fields makes failure tracking start fresh after every attempted
        // relaunch.
        valueHolder.value = null
        failureCounter.count = 0
        return RecoveryResult(now + 120000L, lastBlockedMarker)
    }
}
