package app.status

import app.mqtt.MqttClientImpl
import app.mqtt.TopicBuilder
import com.google.protobuf.MessageLite

/** Publishes the device status message on the device's status topic. */
class StatusSender(private val client: MqttClientImpl) {
    suspend fun send(status: MessageLite) {
        client.publish(TopicBuilder.status(), status.toByteArray())
    }
}
