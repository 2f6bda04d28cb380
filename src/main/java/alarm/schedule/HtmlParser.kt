package alarm.schedule

import app.telemetry2.TimeFormat
import app.time.TimeProvider
import app.time.TimeStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The clock-aware waits of the schedulers: waits until a local-time deadline while watching the
 * clock revision and the interrupted flag.
 */
object HtmlParser {

    /**
     * Waits until the local time reaches [deadline]. Returns INTERRUPTED or CLOCK_CHANGED as soon
     * as one happens (checked by WaitInterruptCheck), else DEADLINE.
     */
    @JvmStatic
    suspend fun awaitTime(clock: TimeProvider, revision: Long, deadline: Long, interrupted: StateFlow<Boolean>): WaitOutcome {
        @Suppress("UNCHECKED_CAST")
        val check = WaitInterruptCheck(revision, null) as suspend (TimeStatus, Boolean) -> WaitOutcome?
        val outcome = withTimeoutOrNull(maxOf(deadline - clock.localTimeMillis(), 0L)) {
            combine(clock.state, interrupted, check).filterNotNull().first()
        }
        return outcome ?: WaitOutcome.DEADLINE
    }

    /**
     * Waits like [awaitTime]; on a clock change [onClockChange] runs before returning. [onDone]
     * runs however the wait ends.
     */
    @JvmStatic
    suspend fun awaitEnd(
        clock: TimeProvider,
        revision: Long,
        deadline: Long,
        interrupted: StateFlow<Boolean>,
        onClockChange: suspend () -> Unit,
        onDone: () -> Unit = {},
    ): WaitOutcome {
        try {
            val outcome = awaitTime(clock, revision, deadline, interrupted)
            if (outcome == WaitOutcome.CLOCK_CHANGED) {
                onClockChange()
            }
            return outcome
        } finally {
            onDone()
        }
    }

    /**
     * Waits until [deadline]; after each clock change [recalc] (old deadline, new revision) gives
     * the new deadline and the wait goes on. Returns INTERRUPTED or DEADLINE.
     */
    @JvmStatic
    suspend fun runSync(
        clock: TimeProvider,
        revision: Long,
        deadline: Long,
        interrupted: StateFlow<Boolean>,
        recalc: suspend (Long, Long) -> Long,
    ): WaitOutcome {
        var currentRevision = revision
        var currentDeadline = deadline
        while (true) {
            val outcome = awaitTime(clock, currentRevision, currentDeadline, interrupted)
            if (outcome != WaitOutcome.CLOCK_CHANGED) {
                return outcome
            }
            currentRevision = clock.state.value.revision
            currentDeadline = recalc(currentDeadline, currentRevision)
        }
    }

    /**
     * The next item start or end after [fromTime] (ms of day) as a local time on the day of
     * [nowMillis]; the next midnight when there is none.
     */
    @JvmStatic
    fun <T> findNextDeadline(
        entries: List<T>,
        nowMillis: Long,
        fromTime: Long,
        startSel: (T) -> Long,
        durSel: (T) -> Long,
    ): Long {
        val boundary = entries.flatMap { listOf(startSel(it), startSel(it) + durSel(it)) }
            .filter { it > fromTime }
            .minOrNull() ?: 86_400_000L
        return nowMillis - TimeFormat.millisOfDay(nowMillis) + boundary
    }

    /** Index of the first item not yet ended at [now] (ms of day); the size when all have ended. */
    @JvmStatic
    fun <T> indexAtTime(items: List<T>, now: Long, start: (T) -> Long, end: (T) -> Long): Int {
        val index = items.indexOfFirst { end(it) > now || end(it) == start(it) }
        return if (index < 0) items.size else index
    }
}
