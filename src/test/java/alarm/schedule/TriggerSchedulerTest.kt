/*
 * Feeds TriggerScheduler commands that are encoded and then parsed as protobuf TriggerCommand
 * messages. It checks what the recording player plays and which status events are emitted. Trigger
 * 5 has start item 1, active item 2 and end item 3, trigger 6 has only active item 4, and every
 * entry lasts 50 ms. The player's interrupt returns a job that finishes after the given duration,
 * so playlists advance in real time. The shared scope is cancelled after each test.
 */
package alarm.schedule

import alarm.PlaybackHost
import app.playlist2.PlaylistEntry
import app.playlist2.Schema
import app.playlist2.TriggerDefinition
import app.playlist3.ContentMapper
import app.telemetry.TriggerCommand
import com.google.protobuf.CodedOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.integrity.ContentStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import render.Content
import session.SessionState
import java.io.ByteArrayOutputStream
import java.util.Collections

class TriggerSchedulerTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val played = Collections.synchronizedList(ArrayList<String>())
    private val events = Collections.synchronizedList(ArrayList<String>())

    /** Records what the triggers play; each interrupt lasts its duration. */
    private val player = object : PlaybackHost {
        override fun interrupt(content: Content, durationMs: Long, stopOnEnd: Boolean, requireMainLayout: Boolean, blocking: Boolean): Job {
            played.add("#${content.id}")
            return scope.launch { delay(durationMs) }
        }
        override fun release() { played.add("release") }
    }

    private fun scheduler(withSettings: Boolean = true): TriggerScheduler {
        val triggers = arrayListOf<Any>(
            TriggerDefinition(5, arrayListOf(PlaylistEntry(1, 50L)), arrayListOf(PlaylistEntry(2, 50L)), arrayListOf(PlaylistEntry(3, 50L))),
            TriggerDefinition(6, ArrayList<Any>(), arrayListOf(PlaylistEntry(4, 50L)), ArrayList<Any>()),
        )
        val schema = Schema(arrayListOf<Any>(clip(1), clip(2), clip(3), clip(4)), null, null, ArrayList<Any>(), triggers)
        val holder = TestHolder()
        if (withSettings) holder.deviceSettings.value = testConfig()
        holder.resultFlow.value = SessionState(schema)
        // The mapper wraps a ContentStore stub whose methods all return null, which is enough for
        // the clip items.
        val scheduler = TriggerScheduler(scope, holder, ContentMapper(stub(ContentStore::class.java)), TestClock(TEN_AM), player)
        // UNDISPATCHED starts the collector at once on this thread, so it is subscribed before any
        // command is handled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            scheduler.events.collect { events.add("${it.status} ${it.error ?: ""}".trim()) }
        }
        return scheduler
    }

    /** A command as it arrives over MQTT: trigger id, operation, active-until time and conflict policy. */
    private fun command(triggerId: Int, operation: Int, activeForMs: Long = 60_000L, policy: Int = 0): TriggerCommand {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        out.writeInt32(2, triggerId)
        out.writeEnum(3, operation)
        // The active-until time is absolute, TEN_AM plus activeForMs. The default keeps a trigger
        // alive for a minute of clock time, while 120 ms ends it almost at once.
        out.writeInt64(8, TEN_AM + activeForMs)
        out.writeEnum(12, policy)
        out.flush()
        // Parsing the written bytes yields the message object that handleIncomingTrigger takes.
        return TriggerCommand.parser().parseFrom(bytes.toByteArray()) as TriggerCommand
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun fireCommandPlaysStartThenLoopsActivePlaylist() {
        val scheduler = scheduler()
        scheduler.handleIncomingTrigger(command(5, 0))
        Thread.sleep(300)
        // Within 300 ms, start item 1 plays first, then the active playlist's single item 2
        // repeats every 50 ms, so the first three plays are #1, #2, #2.
        assertEquals(listOf("#1", "#2", "#2"), played.take(3))
        assertEquals(5, scheduler.activeTrigger?.triggerId)
        assertEquals(listOf("RECEIVED", "STARTED"), events.toList())
    }

    @Test
    fun busyTriggerIgnoresOnlyIgnoreIfBusyCommands() {
        val scheduler = scheduler()
        scheduler.handleIncomingTrigger(command(5, 1))
        Thread.sleep(100)
        // With policy 1, a command for another trigger is refused while trigger 5 runs, which
        // gives REJECTED busy.
        scheduler.handleIncomingTrigger(command(6, 0, policy = 1))
        Thread.sleep(100)
        assertEquals(5, scheduler.activeTrigger?.triggerId)
        // With policy 0 the same command replaces trigger 5 with trigger 6.
        scheduler.handleIncomingTrigger(command(6, 0, policy = 0))
        Thread.sleep(150)
        assertEquals(6, scheduler.activeTrigger?.triggerId)
        // The replacing trigger skips its start playlist and plays its active one.
        assertEquals("#4", played.last())
        assertEquals(listOf("RECEIVED", "STARTED", "RECEIVED", "REJECTED busy", "RECEIVED", "STARTED"), events.toList())
    }

    @Test
    fun deactivatePlaysEndPlaylistThenReturnsToSchedule() {
        val scheduler = scheduler()
        // Operation 2 for trigger 6, which is not active, is rejected as not_active and plays
        // nothing.
        scheduler.handleIncomingTrigger(command(6, 2))
        Thread.sleep(50)
        scheduler.handleIncomingTrigger(command(5, 1))
        Thread.sleep(100)
        // Operation 2 on the active trigger 5 plays end item #3, releases the player and reports
        // COMPLETED with no error text.
        scheduler.handleIncomingTrigger(command(5, 2))
        Thread.sleep(200)
        assertNull(scheduler.activeTrigger)
        assertEquals(listOf("#3", "release"), played.takeLast(2))
        assertEquals(listOf("RECEIVED", "REJECTED not_active", "RECEIVED", "STARTED", "RECEIVED", "COMPLETED"), events.toList())
    }

    @Test
    fun stopEndsTheTriggerAtOnceWithoutEndPlaylist() {
        val scheduler = scheduler()
        scheduler.handleIncomingTrigger(command(5, 1))
        Thread.sleep(100)
        // Operation 3 ends trigger 5 at once: the player is released, #3 is never played, and the
        // event carries "stopped".
        scheduler.handleIncomingTrigger(command(5, 3))
        Thread.sleep(100)
        assertNull(scheduler.activeTrigger)
        assertEquals("release", played.last())
        assertFalse(played.contains("#3"))
        assertEquals(listOf("RECEIVED", "STARTED", "RECEIVED", "COMPLETED stopped"), events.toList())
    }

    @Test
    fun expiryPlaysEndPlaylistAndUnknownTriggerIsRejected() {
        val scheduler = scheduler()
        // Trigger 9 is not defined in the schema, so it is rejected as unknown_trigger.
        scheduler.handleIncomingTrigger(command(9, 0))
        Thread.sleep(50)
        // The trigger is active until 120 ms after TEN_AM. The 400 ms sleep passes that point, so
        // the trigger expires, plays end item #3 and releases the player.
        scheduler.handleIncomingTrigger(command(5, 0, activeForMs = 120L))
        Thread.sleep(400)
        assertNull(scheduler.activeTrigger)
        assertEquals(listOf("#3", "release"), played.takeLast(2))
        assertEquals(listOf("RECEIVED", "REJECTED unknown_trigger", "RECEIVED", "STARTED", "EXPIRED max_duration_reached"), events.toList())
    }

    @Test
    fun missingSettingsEndTheTriggerWithError() {
        // With no device settings, the trigger still reports STARTED but then ends with an error,
        // and only release reaches the player.
        val scheduler = scheduler(withSettings = false)
        scheduler.handleIncomingTrigger(command(5, 0))
        Thread.sleep(200)
        assertNull(scheduler.activeTrigger)
        assertEquals(listOf("release"), played.toList())
        assertEquals(listOf("RECEIVED", "STARTED", "ERROR Device settings are not loaded"), events.toList())
    }
}
