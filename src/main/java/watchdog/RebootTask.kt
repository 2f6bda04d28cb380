/*
 * Runs a remote reboot request and paces diagnostics flushes. RebootTask records boot state and
 * stores the value it was given under "action_reboot" before asking the device to reboot, so that
 * value is saved even if the device goes down at once. flushAfterDelay waits until an
 * elapsed-realtime target, flushes, and then schedules the next flush based on the result and on
 * what is still queued.
 */
package watchdog

import android.os.SystemClock
import app.diagnostics.DiagnosticsReporter
import app.telemetry2.LogUtil
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * Handles the reboot command and flush timing.
 */
internal class RebootTask(
    private val delayMillis: Long
) {
    suspend fun reboot(owner: StatusHandler) {
        try {
            owner.remoteClient.recordBootState()
            owner.remoteClient.store.setLong("action_reboot", delayMillis)
            // If this returns normally the reboot has only been requested, which is why the log
            // line below says boot is unconfirmed.
            owner.deviceController.reboot()
            LogUtil.infoWithTag("WatchdogStatusCollector", "Reboot command returned; OS boot remains unconfirmed")
        } catch (error: CancellationException) {
            // Cancellation is rethrown so it does not show up as a reboot failure.
            throw error
        } catch (error: Exception) {
            LogUtil.errorWithException(
                "WatchdogStatusCollector",
                "device.reboot",
                "Reboot request failed; ${owner.deviceController.diagnose()}",
                error,
            )
        }
    }
}

/**
 * Extension function for DiagnosticsReporter to handle flush with delay.
 */
internal suspend fun DiagnosticsReporter.flushAfterDelay(delayMillis: Long) {
    // delayMillis is an elapsed-realtime target, not a duration: a target of 10_000 with the clock
    // at 7_000 waits 3_000, and a target already passed waits 0.
    val remainingMs = delayMillis - SystemClock.elapsedRealtime()
    delay(remainingMs.coerceAtLeast(0L))
    val shouldFlush = flush()
    synchronized(lock) {
        if (shouldFlush) {
            backoffStartElapsedMs = SystemClock.elapsedRealtime()
        }
        flushJob = null
        nextFlushAtElapsedMs = Long.MAX_VALUE
    }
    if (!shouldFlush) {
        // A failed flush retries after five minutes with backoff.
        scheduleFlush(300_000L, true)
        return
    }
    val hasPendingWorkAfterFlush =
        synchronized(lock) {
            pendingEvents.isNotEmpty() || eventsFile.length() > 0L
        }
    if (hasPendingWorkAfterFlush) {
        val useBackoff = synchronized(lock) { eventsFile.length() > 0L }
        // Events still in the file retry after 2 s with backoff, while events only in memory wait
        // 30 s.
        val nextDelay = if (useBackoff) 2_000L else 30_000L
        scheduleFlush(nextDelay, useBackoff)
    }
}
