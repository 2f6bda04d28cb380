package app.wifi

import app.di.ScreenshotUploader
import app.telemetry2.LogUtil
import config.LocaleConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds

/**
 * Runs once per invocation. It returns early when rebootOnSleep (minutes) is 0, and otherwise may
 * end in reboot.
 */
class WifiFixWorker(private val tracker: TimeTracker) {

    suspend fun run() {
        val monitor = tracker.networkMonitor
        val clock = tracker.clock
        val config: LocaleConfig =
            (tracker.notifier as ScreenshotUploader).pendingFlow.first { it != null }!!
        val minute = config.rebootOnSleep
        if (minute == 0L) return
        // Floor of one minute. Example: minutes = 30 gives 1800000.
        val timeout = maxOf(minute * 60_000L, 1000L * 60)
        val elapsedNow = clock.elapsedRealtime()
        val uptimeNow = clock.uptimeMillis()
        // Time the device spent asleep since the last reference point
        val sleepMs =
            elapsedNow - tracker.baseElapsedMillis - (uptimeNow - tracker.baseUptimeMillis)
        LogUtil.infoWithTag(
            "FixMissingWiFi",
            "Sleep time: " + sleepMs.milliseconds.toComponents { hours, minutes, seconds, _ ->
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        )
        delay(config.rebootOnSleepDelay * 1000L)
        // The baseline moves only on this path. When sleep exceeds the timeout, the old reference
        // stays.
        if (monitor.lanReachable.value || monitor.internetReachable.value || sleepMs <= timeout) {
            tracker.baseElapsedMillis = elapsedNow
            tracker.baseUptimeMillis = uptimeNow
            return
        }
        tracker.adbService.reboot()
    }
}
