package app.status

import app.mqtt.MqttClientApi

/** StatusBuilder's retry-policy collaborator (ServiceDefinitions 27); StatusBuilder only holds it. */
class RetryPolicy(private val client: MqttClientApi)
