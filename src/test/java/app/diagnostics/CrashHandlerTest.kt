/*
 * Checks that CrashHandler first writes a crash event to the diagnostics folder and only then
 * passes the same Throwable to the handler that was installed before it.
 */
package app.diagnostics

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun crashIsPersistedThenHandedToThePreviousHandler() {
        val context = RuntimeEnvironment.getApplication()
        val reporter = DiagnosticsReporter(
            context, CoroutineScope(Dispatchers.IO), TestBackend().uploadApi(),
            TestBackend.forms(context), TestBackend.appInfo(context), Json
        )
        var handed: Throwable? = null
        var persisted = emptyList<String>()
        // The event must be on disk before the previous handler runs.
        reporter.previousExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
            handed = e
            // Reading the folder inside the previous handler captures what was on disk at that
            // moment; single() fails unless there is exactly one file.
            persisted = File(context.filesDir, "diagnostics").listFiles()!!.single().readLines()
        }
        val crash = IllegalStateException()

        // The thread's name becomes the event's source, player-loop, in the assertion below.
        CrashHandler(reporter).uncaughtException(Thread("player-loop"), crash)

        // assertSame demands the original exception object, not a wrapper or a copy.
        assertSame(crash, handed)
        val event = Json.parseToJsonElement(persisted.single()).jsonObject
        assertEquals(
            listOf("crash", "critical", "player-loop", "Uncaught IllegalStateException", "java.lang.IllegalStateException"),
            listOf("type", "severity", "source", "message", "exception_class").map { event[it]!!.jsonPrimitive.content }
        )
    }
}
