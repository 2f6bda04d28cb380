/*
 * Limits automatic restarts to three per 15-minute window, with the window start and attempt count
 * kept in preferences.
 */
package watchdog

import app.prefs.PrefsFactory as Container

internal class RestartLimiter(container: Container) {
    private val store = container.openPrefs("watchdog_restart_limiter")

    suspend fun evaluateRestart(now: Long): AttemptResult {
        var windowStartedAtMs = store.getLong("auto_restart_window_started")
        var attempts = store.getIntSuspend("auto_restart_attempts", 0)
        // A window is open only if it was started, lies at or before now, and is under 900_000 ms
        // old. A start time later than now, from a clock change, resets the window.
        val windowStillOpen = windowStartedAtMs > 0L &&
            now >= windowStartedAtMs &&
            now - windowStartedAtMs < 900_000L
        if (!windowStillOpen) {
            windowStartedAtMs = now
            attempts = 0
            store.setLong("auto_restart_window_started", now)
            store.setInt("auto_restart_attempts", attempts)
        }

        // With attempts at 2, the call is allowed and records 3. The next call in the same window
        // is refused and leaves the count at 3.
        if (attempts >= 3) {
            return AttemptResult(attempts, windowStartedAtMs, false)
        }

        val nextAttempt = attempts + 1
        store.setInt("auto_restart_attempts", nextAttempt)
        return AttemptResult(nextAttempt, windowStartedAtMs, true)
    }
}
