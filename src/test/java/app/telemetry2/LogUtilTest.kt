/*
 * Checks that LogUtil writes warnings and errors to standard error while only errors and resolved
 * entries reach the event sink, and that toByteSize picks its unit by powers of 1024. The first
 * test installs a DiagnosticsReporter backed by a TestBackend as LogUtil.eventSink, captures
 * System.err, and waits until the backend has received an upload body.
 */
package app.telemetry2

import app.diagnostics.DiagnosticsReporter
import app.diagnostics.TestBackend
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogUtilTest {
    @Test
    fun errorGoesToTinylogAndTheEventSinkWarnOnlyToTinylog() {
        val context = RuntimeEnvironment.getApplication()
        val backend = TestBackend()
        LogUtil.eventSink = DiagnosticsReporter(
            context, CoroutineScope(Dispatchers.IO), backend.uploadApi(),
            TestBackend.forms(context), TestBackend.appInfo(context), Json
        )
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // An autoflushing stream makes every log line land in err before the assertions read it.
        // The finally block restores the real stream and clears eventSink, so later tests do not
        // post into this backend.
        System.setErr(PrintStream(err, true))
        try {
            LogUtil.warn("Player", "slow start", null)
            LogUtil.error("Player", "decoder failed", IllegalStateException("codec"))
            // logResolved persists at once and flushes after 2 s, taking the pending error along.
            LogUtil.logResolved("Player", "decoder", "decoder back")
            TestBackend.await { backend.bodies.isNotEmpty() }
        } finally {
            System.setErr(stderr)
            LogUtil.eventSink = null
        }
        assertTrue(err.toString().contains("[Player] decoder failed"))
        assertTrue(err.toString().contains("[Player] slow start"))
        // single() fails if there were several uploads, so the error and the resolved entry must
        // have gone out in the same body, and the warning in neither.
        val body = backend.bodies.single()
        assertTrue(body.contains("\"message\":\"decoder failed\"") && body.contains("\"message\":\"decoder back\""))
        assertFalse(body.contains("slow start"))
    }

    @Test
    fun toByteSizePicksTheUnitByPowersOf1024() {
        // 1023 stays in bytes, while 1536 = 1.5 × 1024 becomes 1.5 kilobytes.
        assertEquals(BytesSize(1023L, 1023f), LogUtil.toByteSize(1023L))
        assertEquals(KilobytesSize(1536L, 1.5f), LogUtil.toByteSize(1536L))
        val fiveTb = 5L * 1024 * 1024 * 1024 * 1024
        // 5 TiB is reported as 5120 gigabytes, so gigabytes is the largest unit chosen.
        assertEquals(GigabytesSize(fiveTb, 5120f), LogUtil.toByteSize(fiveTb))
    }
}
