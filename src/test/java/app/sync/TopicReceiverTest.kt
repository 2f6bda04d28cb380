/*
 * Checks that TopicReceiver.subscribe passes each message of a topic to its handler, and that a
 * handler failure on one message does not stop the rest. The MQTT client emits a fixed flow of two
 * messages, so the subscription ends by itself and its job can be joined.
 */
package app.sync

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import syviren.ConfigProtoMapper
import syviren.ScheduleConverter

// Robolectric: with android-all on the class path ktor and coroutines take the Android branches.
@RunWith(RobolectricTestRunner::class)
class TopicReceiverTest {

    @Test
    fun topicMessagesReachTheHandlerAndAFailureDoesNotEndTheSubscription() = runTest {
        val first = EventProto.getDefaultInstance()
        // The client is connected from the start, and every subscribe gets the same two-message
        // flow whatever the topic and parser.
        val mqtt = object : MqttClientApi {
            override val connected: StateFlow<Boolean> = MutableStateFlow(true)
            @Suppress("UNCHECKED_CAST")
            override fun <T : AbstractMessageLite<*, *>> subscribe(topic: String, parser: Parser<T>, onClose: (Throwable?) -> Unit): Flow<Message<T>> =
                flowOf(Message(ByteArray(1), null), Message(ByteArray(0), first as T))
        }
        // The test's own scope is the receiver's scope, so runTest waits for the work it starts.
        // The HTTP engine and the upload function throw if they are called.
        val receiver = TopicReceiver(
            this, mqtt, api.ApiClient(io.ktor.client.HttpClient(io.ktor.client.engine.mock.MockEngine { error("") })),
            { _, _, _ -> error("") }, ConfigProtoMapper(), ScheduleConverter(null), ConfigSource.DYNAMIC, LoadingGate(), object : EventBus {},
            object : SnapshotCollector {
                override fun onUpdateInfo(update: ApiUpdateStatus?) {}
                override fun onAirSnapshot(event: EventProto) {}
            },
            object : SettingsRepository { override val slowPollingEnabled: StateFlow<Boolean> = MutableStateFlow(false) },
        )
        val seen = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        receiver.subscribe("device/1/air", first.parserForType as Parser<EventProto>, {}) { message ->
            // The first message has no payload: its handler fails, which is logged and skipped.
            seen.add((message as Message<*>).payload!!)
        }
        // handlers holds the job for each subscribed topic; joining it waits until the finite flow
        // has been consumed.
        receiver.handlers.getValue("device/1/air").join()
        // Only the second message's payload is recorded.
        assertEquals(listOf(first), seen)
    }
}
