package media.integrity

import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Adds a progress increment and reports only the bytes not reported yet,
 * capped at the expected total.
 */
object BandwidthThrottle {
    suspend fun throttle(
        bytesRead: Ref.LongRef,
        increment: Long,
        total: Long,
        wrote: Ref.LongRef,
        report: suspend (Long) -> Unit,
    ) {
        bytesRead.element += increment
        // With total 100, wrote 90, bytesRead 90 and increment 20, only 10 is reported, and later
        // increments report nothing.
        val normalized = min(bytesRead.element, total)
        val newBytesToWrite = normalized - wrote.element

        if (newBytesToWrite > 0) {
            wrote.element += newBytesToWrite
            report.invoke(newBytesToWrite)
        }
    }
}
