package app.mqtt

import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The app's MQTT connection, as its users see it. Implemented by MqttClientImpl. */
interface MqttClientApi {
    val connected: StateFlow<Boolean>

    /**
     * Subscribes to topic while the flow is collected; each PUBLISH arrives as a Message whose
     * payload is parsed with parser (null when it does not parse). onClose runs when the
     * subscription ends.
     */
    fun <T : AbstractMessageLite<*, *>> subscribe(topic: String, parser: Parser<T>, onClose: (Throwable?) -> Unit = {}): Flow<Message<T>>
}
