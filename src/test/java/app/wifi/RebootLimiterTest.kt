/*
 * Checks RebootLimiter's two rules against times supplied by the caller: a minimum spacing between
 * reboots and a cap per 24-hour window. Each refusal reports its reason and how long is left to
 * wait.
 */
package app.wifi

import org.robolectric.RuntimeEnvironment
import app.prefs.PrefsFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RebootLimiterTest {
    private val limiter = RebootLimiter(PrefsFactory(RuntimeEnvironment.getApplication()))
    private val t0 = 1_000_000_000L
    private val minute = 60_000L

    @Test
    fun minimumIntervalThenDailyLimit() = runBlocking {
        assertEquals(AttemptResult(true, 1, "allowed", 0L), limiter.checkRebootAllowed(t0))
        // Refused at +10 min with 20 min left, so the minimum interval is 30 minutes, and the
        // attempt count stays 1.
        assertEquals(AttemptResult(false, 1, "minimum interval", 20 * minute), limiter.checkRebootAllowed(t0 + 10 * minute))
        limiter.checkRebootAllowed(t0 + 30 * minute)
        limiter.checkRebootAllowed(t0 + 60 * minute)
        // The calls at +30 and +60 min are allowed as attempts 2 and 3, so +90 hits the cap of 3.
        // The wait lasts until the window that began at t0 ends: 1440 − 90 = 1350 minutes.
        val limited = limiter.checkRebootAllowed(t0 + 90 * minute)
        assertEquals(AttemptResult(false, 3, "daily limit", 24 * 60 * minute - 90 * minute), limited)
        // A new 24-hour window allows again.
        assertEquals(1, limiter.checkRebootAllowed(t0 + 24 * 60 * minute).attempts)
    }
}
