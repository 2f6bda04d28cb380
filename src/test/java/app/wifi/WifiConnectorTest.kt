/*
 * Checks how WifiConnector adds networks through adb. A secured network is added only after the
 * connector learns the current SSID from a connectivity callback, and is skipped when that SSID is
 * the one requested. An open network is added at once. wifiConnected stands in for the system by
 * calling onCapabilitiesChanged on every callback registered with Robolectric's
 * ConnectivityManager shadow.
 */
package app.wifi

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import app.adb.RecordingAdb
import device.NetworkAddressProvider
import kotlinx.coroutines.CoroutineStart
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
    private val adb = RecordingAdb()
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    private val connector = WifiConnector(adb, NetworkAddressProvider(context))

    /** Tells every registered callback that Wi-Fi [ssid] is connected. */
    private fun wifiConnected(ssid: String) {
        val info = WifiInfo.Builder().setSsid(ssid.toByteArray()).build()
        val capabilities = NetworkCapabilities.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setTransportInfo(info).build()
        // Iterating over a copy matters because the callback unregisters itself during the call.
        connectivity.networkCallbacks.toList().forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
    }

    private fun addWhileConnectedTo(current: String, ssid: String, password: String) = runBlocking {
        // UNDISPATCHED runs addNetwork on this thread up to its first suspension, so its callback
        // is registered before wifiConnected fires. With a default start, runBlocking would not
        // run the body until join, and the event would reach no callback.
        val adding = launch(start = CoroutineStart.UNDISPATCHED) { connector.addNetwork(ssid, password) }
        wifiConnected(current)
        adding.join()
    }

    /**
     * The timeout stops the test if addNetwork never gets a callback and waits forever.
     */
    @Test(timeout = 20_000)
    fun addsTheNetworkThroughAdbWhenAnotherWifiIsConnected() {
        addWhileConnectedTo("Home", "Office Net", "it's")
        // Arguments are single-quoted for the shell. The apostrophe in it's becomes the sequence
        // quote, backslash-quote, quote, which closes the quoting, adds a literal quote and
        // reopens it.
        assertEquals(listOf("cmd -w wifi add-network 'Office Net' wpa2 'it'\\''s'"), adb.commands)
        // The SSID callback was registered once and has unregistered itself.
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }

    @Test(timeout = 20_000)
    fun skipsTheNetworkAlreadyConnected() {
        addWhileConnectedTo("Office", "Office", "secret")
        // The current SSID equals the requested one, so nothing is sent.
        assertEquals(emptyList<String>(), adb.commands)
    }

    @Test
    fun addsAnOpenNetworkWithoutPassword() = runBlocking {
        connector.addOpenNetwork("Cafe")
        // An open network needs no SSID lookup and takes no password argument.
        assertEquals(listOf("cmd -w wifi add-network 'Cafe' open"), adb.commands)
    }
}
