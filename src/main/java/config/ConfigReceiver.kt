package config

/** A receiver of the device's configuration from the backend (MQTT topics, HTTP updates). */
interface ConfigReceiver
