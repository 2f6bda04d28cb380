package media.integrity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BandwidthThrottleTest {
    @Test
    fun retriedDownloadReportsOnlyNewBytesUpToTheTotal() = runBlocking {
        // As MediaIntegrityRepair joins it: the reported count is shared across attempts,
        // the read count starts anew with each attempt.
        val reported = mutableListOf<Long>()
        val wrote = Ref.LongRef()
        for (attempt in listOf(listOf(30L, 30L), listOf(50L, 50L, 50L))) {
            val bytesRead = Ref.LongRef()
            for (chunk in attempt) BandwidthThrottle.throttle(bytesRead, chunk, 100L, wrote) { reported.add(it) }
        }
        assertEquals(listOf(30L, 30L, 40L), reported)
    }

    @Test
    fun lruCacheEvictsTheLeastRecentlyUsedEntryPastItsCap() {
        // The video view's retry map: kind 2, capped at 64 entries.
        val map = BoundedLruMap(16, 0.75f, true, 2)
        for (i in 0 until 64) map["k$i"] = i.toLong()
        map["k0"]
        map["k64"] = 64L
        assertEquals(64, map.size)
        assertTrue(map.containsKey("k0"))
        assertFalse(map.containsKey("k1"))
    }
}
