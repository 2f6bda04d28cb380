package app.wifi

/** Adds Wi-Fi networks to the device (WifiConnector). */
interface WifiConnectorApi {
    suspend fun addNetwork(ssid: String, password: String)

    suspend fun addOpenNetwork(ssid: String)
}
