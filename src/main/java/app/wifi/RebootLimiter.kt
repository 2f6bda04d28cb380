/*
 * Limits reboots using persisted preferences. A day-long window allows at most three granted
 * attempts, spaced at least thirty minutes apart. Each granted check is recorded at once, so
 * callers should reboot only after an allowed result.
 */
package app.wifi

import app.prefs.PrefsFactory
import app.prefs.PrefsFactory as Injector

class RebootLimiter(context: Injector) {
    private val store = (context as PrefsFactory).openPrefs("offline_reboot_limiter")

    suspend fun checkRebootAllowed(now: Long): AttemptResult {
        var windowStart = store.getLong("window_started")
        var lastReboot = store.getLong("last_reboot")
        var attempts = store.getInt("attempts", 0)

        // Starts a fresh window when none is stored, when the clock went back, or when a day has
        // passed.
        if (windowStart <= 0L || now < windowStart || now - windowStart >= DAY_MS) {
            windowStart = now
            lastReboot = 0L
            attempts = 0
            store.setLong("window_started", windowStart)
            store.setLong("last_reboot", lastReboot)
            store.setInt("attempts", attempts)
        }

        if (lastReboot > 0 && now - lastReboot < 30 * 60_000L) {
            return AttemptResult(false, attempts, "minimum interval", 30 * 60_000L - (now - lastReboot))
        }
        if (attempts >= 3) {
            // Example: three attempts with 10 minutes left in the window give a retry of
            // 1,800,000, not 600,000.
            val retry = (windowStart + DAY_MS - now).coerceAtLeast(30 * 60_000L)
            return AttemptResult(false, attempts, "daily limit", retry)
        }

        val nextAttempts = attempts + 1
        store.setLong("last_reboot", now)
        store.setInt("attempts", nextAttempts)
        return AttemptResult(true, nextAttempts, "allowed", 0L)
    }

    private companion object {
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
