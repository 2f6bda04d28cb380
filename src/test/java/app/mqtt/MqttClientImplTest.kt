/*
 * Starts an MQTT broker process on a free loopback port before each test and stops it after. Two
 * MqttClientImpl clients with different device ids connect to it. One subscribes to the status
 * topic, and the other publishes a default SceneConfig through StatusSender until the subscriber
 * receives it.
 */
package app.mqtt

import app.model.SceneConfig
import app.status.StatusSender
import com.google.protobuf.Parser
import appinfo.AppInfoProvider
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Against Debian's mosquitto on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
class MqttClientImplTest {
    /**
     * The port is released at once so the broker can bind it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private lateinit var broker: Process

    private fun client(id: String) = MqttClientImpl(object : AppInfoProvider {
        override fun getVersion() = "1"
        override fun versionCode() = 1
        override fun deviceId() = id
        override fun getVersionState(): StateFlow<String> = MutableStateFlow("1")
    }, "127.0.0.1", port)

    @Before
    fun startBroker() {
        broker = ProcessBuilder("mosquitto", "-p", port.toString()).redirectErrorStream(true).start()
        // Tries to connect up to 50 times, 100 ms apart, and returns as soon as one attempt works;
        // if none does, setup carries on and the test fails later.
        repeat(50) { if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return; Thread.sleep(100) }
    }

    @After
    fun stopBroker() {
        broker.destroy()
    }

    @Test
    fun statusPublishReachesSubscriber() = runBlocking {
        val listener = client("listener")
        listener.connect()
        val device = client("dev1")
        device.connect()
        assertTrue(device.connected.value)
        // TopicBuilder.deviceId is set before status() is called, so the topic is built for dev1.
        TopicBuilder.deviceId = "dev1"
        // first() ends the collection after the first message.
        val received = async { @Suppress("UNCHECKED_CAST") listener.subscribe(TopicBuilder.status(), SceneConfig.parser() as Parser<SceneConfig>).first() }
        withTimeout(10_000) {
            // Publish until the subscription is in place (retained messages are not used).
            while (!received.isCompleted) {
                StatusSender(device).send(SceneConfig.getDefaultInstance())
                kotlinx.coroutines.delay(200)
            }
        }
        assertEquals(SceneConfig.getDefaultInstance(), received.await().payload)
    }
}
