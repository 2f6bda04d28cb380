package watchdog

import android.content.Context
import android.os.PowerManager
import counter.FailureCounter
import app.diagnostics.DiagnosticsReporter
import holder.ValueHolder
import qg.d0_2
import qg.v0_2
import qg.y_2
import app.telemetry2.LogUtil
import java.util.concurrent.Executors

class MainProcessHealthMonitor(
    val coroutineScope: y_2,
    val settings: MainProcessWatchdog,
    val clock: RestartLimiter,
    val store: RecoveryDelayCalculator,
    val monitor: WatchdogRebootEscalation,
    val watchdog: WatchdogAppManager,
    val eventLogger: DiagnosticsReporter,
    context: Context
) {

    var job: d0_2? = null

    val dispatcher: v0_2 = v0_2(
        Executors.newSingleThreadExecutor(NamedThreadFactory(0))
    )

    val powerManager: PowerManager? = context.getSystemService(PowerManager::class.java)

    val valueHolder: ValueHolder = ValueHolder(29, false)

    val failureCounter: FailureCounter = FailureCounter()

    suspend fun attemptRecovery(
        now: Long,
        reason: String,
        describeAttempt: (Int) -> String,
        failureDetail: String,
        blockedDetail: String,
        sample: HealthSample,
        lastBlockedMarker: Long
    ): HealthCheckOutcome {
        val escalationState = monitor.state
        escalationState.cached = null
        if (monitor.isRebootPending()) {
            // While a reboot is pending, no restart is tried. The next check moves 360000 ms (6
            // minutes) out and the blocked marker is kept unchanged.
            return HealthCheckOutcome(now + 360000L, lastBlockedMarker)
        }
        // The limiter gets wall-clock time, not the now argument.
        val decision = clock.evaluate(System.currentTimeMillis())
        if (!decision.allowed) {
            // Report a blocked restart loop only once per blocking window.
            if (lastBlockedMarker != decision.blockedUntil) {
                eventLogger.report("restart_loop_blocked", blockedDetail, sample.metric)
            }
            // Returning blockedUntil as the marker lets the next call in the same window skip the
            // report above.
            return HealthCheckOutcome(now, decision.blockedUntil)
        }
        if (!monitor.disabled) {
            // previous is read before the cache is cleared again, so persist receives the state as
            // it was before this attempt.
            val previous = escalationState.value
            val boot = monitor.currentBoot()
            escalationState.cached = null
            val current = escalationState.value
            // Count consecutive recoveries within the same boot, at most three.
            val attempts = if (current.bootCount == boot.bootCount) minOf(current.attempts + 1, 3) else 1
            escalationState.value = current.copy(attempts, boot.bootCount, boot.bootTime)
            monitor.persist(previous)
        }
        eventLogger.report(reason, describeAttempt(decision.restartCount), sample.metric)
        LogUtil.infoWithTag(
            "MainProcessHealthMonitor",
            "Automatic main-process recovery #" + decision.restartCount + " (" + reason + ")"
        )
        // A failed relaunch is only reported. The counters below are still reset and the next
        // check still waits 2 minutes.
        if (!watchdog.relaunchPlayer()) {
            eventLogger.report("recovery_failed", failureDetail, sample.metric)
        }
        valueHolder.value = null
        failureCounter.count = 0
        // 120000 ms gives the relaunched process 2 minutes before it is checked again.
        return HealthCheckOutcome(now + 120000L, lastBlockedMarker)
    }
}
