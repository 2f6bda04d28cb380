/*
 * Checks how HtmlParser.awaitTime ends a wait before its deadline, which is one minute after
 * TEN_AM. If a TimeStatus with a new revision arrives during the wait, the result is
 * CLOCK_CHANGED. If the interrupt flag and a new revision are both present from the start, the
 * result is INTERRUPTED.
 */
package alarm.schedule

import app.time.TimeSourceKind
import app.time.TimeStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The check runs inside the schedulers' clock-aware wait, HtmlParser.awaitTime. */
class WaitInterruptCheckTest {
    private val clock = TestClock(TEN_AM)
    private val interrupted = MutableStateFlow(false)
    private val deadline = TEN_AM + 60_000L
    private val newRevision = TimeStatus(TimeSourceKind.SYSTEM, null, 0L, 0L, 0, null, "UTC", 1L)

    @Test
    fun clockChangeDuringTheWaitEndsItWithClockChanged() = runBlocking {
        val wait = async(Dispatchers.Default) { HtmlParser.awaitTime(clock, 0L, deadline, interrupted) }
        // The 100 ms delay lets the wait begin before the status changes.
        delay(100)
        clock.status.value = newRevision
        assertEquals(WaitOutcome.CLOCK_CHANGED, wait.await())
    }

    @Test
    fun interruptWinsOverAClockChange() = runBlocking {
        clock.status.value = newRevision
        interrupted.value = true
        assertEquals(WaitOutcome.INTERRUPTED, HtmlParser.awaitTime(clock, 0L, deadline, interrupted))
    }
}
