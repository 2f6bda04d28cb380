/*
 * Exercises DiagnosticsReporter's on-disk batch. Events are written as lines in one file under
 * filesDir/diagnostics. A later event sends the batch through the mock backend, and the file is
 * removed only after a successful upload.
 */
package app.diagnostics

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiagnosticsReporterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dir = File(context.filesDir, "diagnostics")

    private fun reporter(backend: TestBackend) = DiagnosticsReporter(
        context, CoroutineScope(Dispatchers.IO), backend.uploadApi(),
        TestBackend.forms(context), TestBackend.appInfo(context), Json
    )

    @Test
    fun duplicatesArePersistedThenUploadedAsOneMergedEvent() {
        val backend = TestBackend()
        val reporter = reporter(backend)
        repeat(2) { reporter.recordEvent("error", "error", "player", "k", "decoder failed", null, true, false, null) }
        // Both identical calls are kept as separate lines before any upload.
        assertEquals(2, dir.listFiles()!!.single().readLines().size)

        reporter.recordEvent("crash", "critical", "main", "", "other", IllegalStateException(), false, true, null)
        // await only polls; the asserts after it fail if no body arrived within its limit.
        TestBackend.await { backend.bodies.isNotEmpty() }

        val body = backend.bodies.single()
        assertTrue(body.contains("vision_diagnostics"))
        // The two duplicates appear once in the upload, with a count of 2.
        assertTrue(body.contains("\"message\":\"decoder failed\"") && body.contains("\"count\":2"))
        assertTrue(body.contains("java.lang.IllegalStateException"))
        // After the upload succeeds, the batch file is gone.
        assertTrue(dir.listFiles()!!.isEmpty())
    }

    @Test
    fun failedUploadKeepsTheBatchOnDisk() {
        val backend = TestBackend(fail = true)
        reporter(backend).recordEvent("error", "error", "player", "", "lost", null, false, true, null)
        // The wait ends once the failing engine has been called and a file is still present.
        TestBackend.await { backend.attempts > 0 && dir.listFiles()?.isNotEmpty() == true }

        assertTrue(dir.listFiles()!!.single().readText().contains("\"message\":\"lost\""))
    }
}
