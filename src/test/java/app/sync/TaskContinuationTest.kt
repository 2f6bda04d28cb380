/*
 * Checks that an HTTP poll whose reply carries alarm_state reaches the SnapshotCollector as an
 * EventProto. HttpUpdateContinuation queues a NamedTask on the receiver's messages channel. The
 * test takes that task, stops the polling scope and runs the task itself, which is expected to
 * call onAirSnapshot with every field of the reply copied over.
 */
package app.sync

import api.ApiClient
import app.api.ApiUpdateStatus
import app.loading.LoadingGate
import app.mqtt.Message
import app.mqtt.MqttClientApi
import app.settings.SettingsRepository
import app.telemetry.EventProto
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import config.ConfigSource
import events.EventBus
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import syviren.ConfigProtoMapper
import syviren.ScheduleConverter

// Robolectric: with android-all on the class path ktor and coroutines take the Android branches.
@RunWith(RobolectricTestRunner::class)
class TaskContinuationTest {
    @Test
    fun polledAlarmStateBecomesTheAirSnapshotEvent() = runBlocking {
        // The scope is separate and runs on Dispatchers.Default, so cancelling it stops polling
        // without ending runBlocking.
        val scope = CoroutineScope(Dispatchers.Default)
        val events = CompletableDeferred<EventProto>()
        val body = """{"alarm_state":{"protocol_version":2,"alarm_id":5,"revision":9,"active_levels":["yellow","red"],
            "level":"red","yellow_started_at_ms":100,"red_started_at_ms":200,"episode_started_at_ms":50,"updated_at_ms":300}}"""
        // Every request, whatever its path, gets the same JSON reply.
        val engine = MockEngine { respond(body, headers = headersOf(HttpHeaders.ContentType, "application/json")) }
        val receiver = TopicReceiver(
            scope, NoMqtt, ApiClient(HttpClient(engine) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }),
            { _, _, _ -> error("no uploads") }, ConfigProtoMapper(), ScheduleConverter(null), ConfigSource.REMOTE_ONLY,
            LoadingGate(), object : EventBus {},
            object : SnapshotCollector {
                override fun onUpdateInfo(update: ApiUpdateStatus?) {}
                override fun onAirSnapshot(event: EventProto) { events.complete(event) }
            },
            object : SettingsRepository { override val slowPollingEnabled: StateFlow<Boolean> = MutableStateFlow(false) },
        )
        scope.launch { HttpUpdateContinuation(receiver, scope).invoke(false) }
        // Waits up to 10 s for the first queued task. The scope is cancelled in either case, so
        // polling stops before the task runs.
        val task = try { withTimeout(10_000) { receiver.messages.receive() } as NamedTask } finally { scope.cancel() }
        assertEquals("HTTP AIR state", task.name)
        // The block runs here, after the polling scope is gone, and events is awaited only after
        // it.
        task.block()
        val event = events.await()
        // Each JSON field maps to its EventProto field: protocol_version 2, alarm_id 5, revision
        // 9, both active levels in order, level red, and the four timestamps 100, 200, 50 and 300.
        assertEquals(listOf(2, 5, 9L, listOf("yellow", "red"), "red", 100L, 200L, 50L, 300L), with(event) {
            listOf(protocolVersion, alarmId, revision, activeLevelsList, level, yellowStartedAtMs, redStartedAtMs, episodeStartedAtMs, updatedAtMs)
        })
        // A protobuf round trip gives an equal event.
        assertEquals(event, EventProto.parseFrom(event.toByteArray()))
    }

    /**
     * This client is never connected, and any subscribe call throws.
     */
    private object NoMqtt : MqttClientApi {
        override val connected: StateFlow<Boolean> = MutableStateFlow(false)
        override fun <T : AbstractMessageLite<*, *>> subscribe(topic: String, parser: Parser<T>, onClose: (Throwable?) -> Unit): Flow<Message<T>> =
            error("not used")
    }
}
