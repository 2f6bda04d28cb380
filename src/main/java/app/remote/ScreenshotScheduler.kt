package app.remote

import app.config.ScreenshotPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** Takes a screenshot every interval while its job runs. */
class ScreenshotScheduler(val scope: CoroutineScope, private val capture: suspend () -> Unit) {
    var job: Job? = null

    suspend fun run(policy: ScreenshotPolicy, interval: Long) {
        while (policy != ScreenshotPolicy.NONE) {
            capture()
            delay(interval.coerceAtLeast(1_000L))
        }
    }
}
