/*
 * Runs HttpUpdateContinuation against a TopicReceiver built on a ktor client. In the first test, a
 * local HTTP server that accepts only POST on /update checks that a poll hands the update to the
 * SnapshotCollector and sets the loading monitor. In the second, a MockEngine that never answers
 * checks, in virtual time, that a request which times out hands nothing on and the next poll still
 * starts. The collector's onUpdateInfo completes a deferred that the tests await.
 */
package app.sync

import api.ApiClient
import app.api.ApiUpdateStatus
import app.api.RequestFactory
import app.loading.LoadingGate
import app.mqtt.Message
import app.mqtt.MqttClientApi
import app.settings.SettingsRepository
import app.telemetry.EventProto
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import com.sun.net.httpserver.HttpServer
import config.ConfigSource
import events.EventBus
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import syviren.ConfigProtoMapper
import syviren.ScheduleConverter

// Robolectric: with android-all on the class path ktor and coroutines take the Android branches.
@RunWith(RobolectricTestRunner::class)
class HttpUpdateContinuationTest {

    /**
     * Completed by the first onUpdateInfo call; later calls leave it unchanged.
     */
    private val updates = CompletableDeferred<ApiUpdateStatus?>()

    /**
     * Builds the receiver around the given engine. Uploads throw, MQTT is never connected, and the
     * config source is REMOTE_ONLY.
     */
    private fun receiver(scope: CoroutineScope, engine: HttpClientEngine) = TopicReceiver(
        scope, NoMqtt, ApiClient(HttpClient(engine) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }),
        { _, _, _ -> error("no uploads") }, ConfigProtoMapper(), ScheduleConverter(null), ConfigSource.REMOTE_ONLY,
        LoadingGate(), object : EventBus {},
        object : SnapshotCollector {
            override fun onUpdateInfo(update: ApiUpdateStatus?) { updates.complete(update) }
            override fun onAirSnapshot(event: EventProto) {}
        },
        object : SettingsRepository { override val slowPollingEnabled: StateFlow<Boolean> = MutableStateFlow(false) },
    )

    @Test
    fun pollFetchesTheUpdateAndHandsItOn() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/update") { ex ->
            val body = """{"update":{"code":7,"url":"http://127.0.0.1/app.apk"}}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Any method other than POST gets 405, so a GET poll would not deliver the update.
            ex.sendResponseHeaders(if (ex.requestMethod == "POST") 200 else 405, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Points RequestFactory at the local server; the property is cleared again in the finally
        // block.
        System.setProperty(RequestFactory.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        val scope = CoroutineScope(Dispatchers.Default)
        try {
            val receiver = receiver(scope, OkHttp.create())
            scope.launch { HttpUpdateContinuation(receiver, scope).invoke(false) }
            // The code 7 and the URL come from the server's body; the 3 is not in the body.
            assertEquals(ApiUpdateStatus(3, 7, "http://127.0.0.1/app.apk"), withTimeout(10_000) { updates.await() })
            assertTrue(receiver.monitor.loading.value)
        } finally {
            // Cancelling the scope ends the endless poll before the server stops.
            scope.cancel()
            server.stop(0)
            System.clearProperty(RequestFactory.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun timedOutRequestIsLoggedAndThePollGoesOn() = runTest {
        val requests = Channel<Unit>(Channel.UNLIMITED)
        // Each request is reported on the channel and then suspends until cancelled, so it can end
        // only by timing out.
        val receiver = receiver(backgroundScope, MockEngine { requests.send(Unit); awaitCancellation() })
        backgroundScope.launch { HttpUpdateContinuation(receiver, backgroundScope).invoke(false) }
        requests.receive()
        // The first request times out after 10 s; the next pass starts 5 s later.
        requests.receive()
        // The failed request leaves neither an update nor the loading flag behind.
        assertFalse(updates.isCompleted)
        assertFalse(receiver.monitor.loading.value)
    }

    /**
     * This client is never connected, and any subscribe call throws, so the HTTP path must not
     * subscribe.
     */
    private object NoMqtt : MqttClientApi {
        override val connected: StateFlow<Boolean> = MutableStateFlow(false)
        override fun <T : AbstractMessageLite<*, *>> subscribe(topic: String, parser: Parser<T>, onClose: (Throwable?) -> Unit): Flow<Message<T>> =
            error("not used")
    }
}
