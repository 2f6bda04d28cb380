package app.mqtt

/** Registered for the MQTT client (ServiceDefinitions 18); nothing calls it. */
class OverlayApi(private val client: MqttClientApi)
