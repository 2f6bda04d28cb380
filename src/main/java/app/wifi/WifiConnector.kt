/*
 * Adds Wi-Fi networks by running the wifi add-network shell command, with the SSID and password
 * quoted for the shell. A secured network is skipped when its SSID matches the current connection,
 * while open networks are always added.
 */
package app.wifi

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import app.adb.AdbService
import app.telemetry2.LogUtil
import device.NetworkAddressProvider
import device.WifiSsidCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.wifi.WifiConnectorApi
import app.adb.shellQuote
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adds new Wi-Fi networks, if necessary.
 *
 * In case the new network is already the active/current network, we do not add it.
 */
class WifiConnector(
    val shell: AdbService,
    private val api: NetworkAddressProvider,
) : WifiConnectorApi {

    override suspend fun addNetwork(ssid: String, password: String) {
        val provider = api as NetworkAddressProvider
        val currentSsid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Suspends until the WifiSsidCallback registered below resumes the continuation. The
            // callback receives the resumed flag, the provider and the continuation.
            suspendCancellableCoroutine<String?> { continuation ->
                val networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()

                val resumed = AtomicBoolean(false)
                val networkCallback = WifiSsidCallback(resumed, provider, continuation)

                // On cancellation, unregisters only if its compareAndSet flips the shared flag
                // first, so a callback that already set the flag is not unregistered here.
                continuation.invokeOnCancellation {
                    if (resumed.compareAndSet(false, true)) {
                        provider.getConnectivityManager().unregisterNetworkCallback(networkCallback)
                    }
                }
                provider.getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback)
            }
        } else {
            (provider.wifiManager.value as WifiManager).connectionInfo.ssid?.replace("\"", "")
        }
        // A null SSID never matches, so the network is added.
        if (currentSsid == ssid) {
            LogUtil.infoWithTag("WifiConnector", "Ignoring SSID $ssid, it is already connected")
            return
        }
        LogUtil.infoWithTag("WifiConnector", "Add Wi-Fi '$ssid'")
        // wpa2 sets the security type, and shellQuote keeps spaces and quotes in the SSID or
        // password inside single arguments.
        shell.execute("cmd -w wifi add-network ${shellQuote(ssid)} wpa2 ${shellQuote(password)}")
    }

    override suspend fun addOpenNetwork(ssid: String) {
        LogUtil.infoWithTag("WifiConnector", "Add Wi-Fi '$ssid'")
        shell.execute("cmd -w wifi add-network ${shellQuote(ssid)} open")
    }
}
