/*
 * Polls the watchdog status in a loop until the scope is cancelled. Each response goes to
 * StatusHandler, and the next poll waits either for the server's interval or for an exponential
 * failure backoff, plus jitter.
 */
package watchdog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.telemetry2.LogUtil
import java.util.concurrent.CancellationException
import kotlin.random.Random

internal class StatusPollingTask(
    private val host: StatusHandler
) {
    private var consecutiveFailures = 0

    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive) {
            val delaySeconds =
                try {
                    val response = host.remoteClient.collect()
                    // The server's interval is used but never below 15 s.
                    val pollInterval = response.serviceInterval.coerceAtLeast(15L)
                    consecutiveFailures = 0
                    host.handleStatus(response)
                    pollInterval
                } catch (error: Exception) {
                    if (error is CancellationException) {
                        throw error
                    }
                    consecutiveFailures += 1
                    // The delay doubles with each failure and is capped at 300 s: 60, 120 and 240
                    // s, then 300 s from the fourth failure on.
                    val exponentIndex = consecutiveFailures.coerceAtMost(4)
                    val retryInterval =
                        (30L * (1L shl exponentIndex)).coerceAtMost(300L)
                    LogUtil.warn("WatchdogStatusCollector", "Watchdog status request failed", error)
                    retryInterval
                }
            // The jitter is 0 up to a fifth of the delay, inclusive. A 60 s delay adds 0 to 12 s,
            // and short delays can still add up to 1 s.
            val jitterS = Random.nextLong(0L, (delaySeconds / 5L).coerceAtLeast(1L) + 1L)
            delay((delaySeconds + jitterS) * 1000L)
        }
    }
}
