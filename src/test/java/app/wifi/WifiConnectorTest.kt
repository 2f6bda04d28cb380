package app.wifi

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import app.adb.AdbService
import app.adb.ConnectionState
import device.NetworkAddressProvider
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class WifiConnectorTest {
    private val commands = mutableListOf<String>()
    private val adb = object : AdbService {
        override val stateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Ready)
        override fun statusSummary() = ""
        override suspend fun installWithProgress(file: File, onStatus: (String) -> Any?) {}
        override fun registerListener(listener: AdbService.Listener) {}
        override fun isEnabled() = true
        override suspend fun execute(command: String): String { commands += command; return "" }
        override suspend fun installPackages(commands: List<String>) {}
        override suspend fun installApk(file: File) {}
        override suspend fun verifyConnection() {}
    }
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    private val connector = WifiConnector(adb, NetworkAddressProvider(context))

    /** Tells every registered callback that Wi-Fi [ssid] is connected. */
    private fun wifiConnected(ssid: String) {
        val info = WifiInfo.Builder().setSsid(ssid.toByteArray()).build()
        val capabilities = NetworkCapabilities.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setTransportInfo(info).build()
        connectivity.networkCallbacks.toList().forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
    }

    private fun addWhileConnectedTo(current: String, ssid: String, password: String) = runBlocking {
        val adding = launch(start = CoroutineStart.UNDISPATCHED) { connector.addNetwork(ssid, password) }
        wifiConnected(current)
        adding.join()
    }

    @Test(timeout = 20_000)
    fun addsTheNetworkThroughAdbWhenAnotherWifiIsConnected() {
        addWhileConnectedTo("Home", "Office Net", "it's")
        assertEquals(listOf("cmd -w wifi add-network 'Office Net' wpa2 'it'\\''s'"), commands)
        // The SSID callback was registered once and has unregistered itself.
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }

    @Test(timeout = 20_000)
    fun skipsTheNetworkAlreadyConnected() {
        addWhileConnectedTo("Office", "Office", "secret")
        assertEquals(emptyList<String>(), commands)
    }

    @Test
    fun addsAnOpenNetworkWithoutPassword() = runBlocking {
        connector.addOpenNetwork("Cafe")
        assertEquals(listOf("cmd -w wifi add-network 'Cafe' open"), commands)
    }
}
