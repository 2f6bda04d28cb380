/*
 * Checks that PlaybackTelemetry turns one content_requested event into interval counters. It
 * uploads them under the name intervals through the mock backend and deletes the intervals file
 * afterwards.
 */
package app.diagnostics

import app.telemetry2.PlaybackTelemetryEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackTelemetryTest {
    @Test
    fun intervalUploadCarriesTheIntervals() {
        val context = RuntimeEnvironment.getApplication()
        val backend = TestBackend()
        val telemetry = PlaybackTelemetry(
            context, CoroutineScope(Dispatchers.IO), backend.configApi(),
            TestBackend.forms(context), TestBackend.appInfo(context), Json
        )
        telemetry.recordEvent(PlaybackTelemetryEvent("content_requested", 7, 1L, "video", null, 0L, 0L, null, null, null, null, 0, 0, 0f, 32752))

        // flushIntervals suspends, so runBlocking waits for it, and its true result is asserted.
        assertTrue(runBlocking { telemetry.flushIntervals() })

        val body = backend.bodies.single()
        assertTrue(body.contains("vision_playback_metrics") && body.contains("name=intervals"))
        // One event gives content_requests 1, and the event's content id 7 is reported as
        // last_content_id.
        assertTrue(body.contains("\"content_requests\":1") && body.contains("\"last_content_id\":7"))
        assertFalse(telemetry.intervalsFile.exists())
    }
}
