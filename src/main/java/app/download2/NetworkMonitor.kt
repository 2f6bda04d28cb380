package app.download2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.telemetry2.LogUtil
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import device.NetworkAddressProvider

class NetworkMonitor(
    context: Context,
    val environment: Any?,
    val addressProvider: NetworkAddressProvider,
    scope: CoroutineScope,
) {

    val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    // true when the active network has actual internet access
    val internetReachable = MutableStateFlow(connectivityManager.activeNetwork != null)
    // true while any network is active, whether or not it has internet access
    val networkAvailable = MutableStateFlow(connectivityManager.activeNetwork != null)
    /**
     * This starting value is read synchronously in the constructor. The polling loop then
     * refreshes it about every two seconds.
     */
    val lanReachable = MutableStateFlow(hasWiredConnection())

    init {
        // Polling loop
        scope.launch {
            val delay = 2_000

            // The loop ends only when the given scope is cancelled.
            while (isActive) {
                val isNetworkAvailable = connectivityManager.activeNetwork != null

                // probe real reachability
                val isInternetReachable =
                    if (isNetworkAvailable) checkInternetAccess() else false

                val isLanReachable = hasWiredConnection()

                // cache the current values
                networkAvailable.value    = isNetworkAvailable
                internetReachable.value   = isInternetReachable
                lanReachable.value        = isLanReachable

                // logging
                val result = "Internet access: $isInternetReachable"
                LogUtil.debug("NetworkMonitor", result)
                val lanaddr = "LAN address: ${(addressProvider as NetworkAddressProvider).getLocalIpAddress() ?: "not found"}"
                LogUtil.debug("NetworkMonitor", lanaddr)

                // The pause comes after the probes, so each round takes at least two seconds.
                delay(delay.toLong())
            }
        }
    }

    /** `true` if the system validated internet access or we can reach at least one probe host. */
    private suspend fun checkInternetAccess(): Boolean {
        val active = connectivityManager.activeNetwork
        val caps = active?.let { connectivityManager.getNetworkCapabilities(it) }

        // Both INTERNET and VALIDATED must be present, so a network with unconfirmed internet
        // still goes through the host probes.
        if (caps != null
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            return true
        }

        // Hosts are tried in list order and the first success returns true. A host that throws
        // counts as unreachable, so only all hosts failing gives false.
        for ((host, port) in PROBE_HOSTS) {
            try {
                // The probe runs on the IO dispatcher so the blocking check stays off the polling
                // coroutine's thread.
                val ok = withContext(Dispatchers.IO) {
                    Socket().use { it.connect(InetSocketAddress(host, port), 3000); true }
                }
                if (ok) return true
            } catch (_: Exception) {
                // Ignore errors, try next host
            }
        }
        return false
    }

    /** `true` when a wired (ethernet) connection is detected. */
    fun hasWiredConnection(): Boolean =
        runCatching {
            // Any error while asking the system counts as no ethernet, and the sysfs check runs
            // next.
            connectivityManager.allNetworks.any { network ->
                connectivityManager.getNetworkCapabilities(network)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            }
        }.getOrDefault(false) ||
                // Fallback: look for a wired interface in sysfs whose carrier is up
                runCatching {
                    File("/sys/class/net").listFiles().orEmpty()
                        .any { dev ->
                            val name = dev.name.lowercase()
                            (name.startsWith("eth") || name.startsWith("en") || name.startsWith("lan")) &&
                                    File(dev, "carrier").readText().trim() == "1"
                        }
                }.getOrDefault(false)

    companion object {
        // Hosts and ports probed when the active network is not reported as validated; runs and
        // tests point them at this machine.
        @JvmStatic
        var PROBE_HOSTS = listOf(
            "api.service.example" to 443,
            "1.1.1.1" to 443,
            "8.8.8.8" to 53,
            "208.67.222.222" to 53,
        )
    }
}
