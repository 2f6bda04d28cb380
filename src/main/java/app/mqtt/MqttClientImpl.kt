/*
 * Wraps one HiveMQ MQTT 5 client for the app: connect starts the session, publish sends QoS 1
 * messages, and subscribe turns a topic into a cold flow whose collection holds the subscription
 * open. The client's connect and disconnect listeners write the connected state flow, so observers
 * see each reconnect as it happens.
 */
package app.mqtt

import app.telemetry2.LogUtil
import appinfo.AppInfoProvider
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.future.await

/**
 * HiveMQ MQTT 5 client identified by the device id. The broker is set by the system properties
 * mqtt.host and mqtt.port (default 127.0.0.1:1883). After the first connect the client
 * reconnects by itself.
 */
class MqttClientImpl(
    appInfo: AppInfoProvider,
    host: String = System.getProperty("mqtt.host") ?: "127.0.0.1",
    port: Int = Integer.getInteger("mqtt.port", 1883),
) : MqttClientApi {
    private val state = MutableStateFlow(false)
    override val connected: StateFlow<Boolean> = state

    /** One thread at a time talks to the client. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    val client: Mqtt5Client = MqttClient.builder()
        .useMqttVersion5()
        .identifier(appInfo.deviceId())
        .serverHost(host)
        .serverPort(port)
        .automaticReconnectWithDefaultConfig()
        .addConnectedListener { state.value = true }
        .addDisconnectedListener { state.value = false }
        .build()

    /**
     * Suspends until the connect future completes, so a refused or failed connect surfaces here as
     * an exception.
     */
    suspend fun connect() {
        client.toAsync().connect().await()
        LogUtil.infoWithTag("MqttClient", "Connected")
    }

    suspend fun publish(topic: String, payload: ByteArray) {
        client.toAsync().publishWith().topic(topic).qos(MqttQos.AT_LEAST_ONCE).payload(payload).send().await()
    }

    /**
     * Each collector makes its own subscription, and the flow suspends until the broker
     * acknowledges it before logging.
     */
    override fun <T : AbstractMessageLite<*, *>> subscribe(topic: String, parser: Parser<T>, onClose: (Throwable?) -> Unit): Flow<Message<T>> =
        callbackFlow {
            val qos = MqttQos.AT_LEAST_ONCE
            client.toAsync().subscribeWith().topicFilter(topic).qos(qos).callback { publish ->
                val raw = publish.payloadAsBytes
                // A payload that does not parse still reaches the collector with its raw bytes and
                // a null parsed value, instead of ending the flow.
                trySend(Message(raw, runCatching { parser.parseFrom(raw) }.getOrNull()))
            }.send().await()
            LogUtil.infoWithTag("MqttClient", "Subscribed to $topic (QoS=$qos)")
            // Runs when the collector cancels or the channel closes: the unsubscribe is sent
            // without waiting, and onClose gets null.
            awaitClose {
                client.toAsync().unsubscribeWith().topicFilter(topic).send()
                LogUtil.infoWithTag("MqttClient", "Unsubscribed from $topic")
                onClose(null)
            }
        }
}
