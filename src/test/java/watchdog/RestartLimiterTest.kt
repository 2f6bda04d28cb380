/*
 * Tests RestartLimiter's 15-minute restart window and RecoveryDelayCalculator's grace delay, both
 * stored in PrefsFactory preferences. The limiter returns a count, the window start and an allowed
 * flag. The calculator gives 300 000 ms on its first call with this app info and 60 000 ms on
 * later calls.
 */
package watchdog

import org.robolectric.RuntimeEnvironment
import app.prefs.PrefsFactory
import appinfo.AppInfoProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestartLimiterTest {
    private val prefs = PrefsFactory(RuntimeEnvironment.getApplication())

    @Test
    fun threeRestartsPerWindowThenBlockedUntilWindowEnds() = runBlocking {
        val limiter = RestartLimiter(prefs)
        val t0 = 1_000_000L
        assertEquals(AttemptResult(1, t0, true), limiter.evaluateRestart(t0))
        limiter.evaluateRestart(t0 + 1)
        limiter.evaluateRestart(t0 + 2)
        // The fourth call inside the window is refused, and the count stays at 3.
        assertEquals(AttemptResult(3, t0, false), limiter.evaluateRestart(t0 + 3))
        // 15 minutes later a new window starts.
        assertEquals(AttemptResult(1, t0 + 900_000L, true), limiter.evaluateRestart(t0 + 900_000L))
    }

    @Test
    fun newVersionGetsLongerGraceOnce() = runBlocking {
        val info = object : AppInfoProvider {
            override fun getVersion() = "1"
            override fun versionCode() = 42
            override fun deviceId() = "dev"
            override fun getVersionState(): StateFlow<String> = MutableStateFlow("1")
        }
        val calculator = RecoveryDelayCalculator(prefs, info)
        assertEquals(300_000L, calculator.computeRecoveryDelay())
        assertEquals(60_000L, calculator.computeRecoveryDelay())
    }
}
