package app.mqtt

/** The device's MQTT topic names; App sets deviceId at start. */
object TopicBuilder {
    @JvmStatic
    var deviceId: String = ""

    /** Where the device status (DeviceInfo) is published. */
    fun status(): String = "devices/$deviceId/status"
}
