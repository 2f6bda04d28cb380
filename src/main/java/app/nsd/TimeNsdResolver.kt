package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import app.widget.snapshot.WidgetDispatcher

class TimeNsdResolver(
    context: Context,
    private val callback: AppInfoProvider,
) {
    private val nsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager

    private var started = false
    private var listener: NsdDiscoveryListener? = null

    private val multicastLock =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createMulticastLock("NexonVision:TimeNsd")
            .apply { setReferenceCounted(false) }

    private var resolving = false
    private val pendingServices = ArrayDeque<NsdServiceInfo>()

    fun reset() {
        started = false
        resolving = false
        pendingServices.clear()
        listener = null

        // Not reference-counted, so one release frees it; it is only released while held.
        multicastLock.takeIf { it.isHeld }?.release()
    }

    fun resolveNext(dispatcher: WidgetDispatcher) {
        // Only one resolve runs at a time; queued services wait until resolving is cleared.
        if (resolving || pendingServices.isEmpty()) {
            return
        }

        resolving = true
        val service = pendingServices.removeFirst()
        nsdManager.resolveService(service, NsdResolveListener(this, dispatcher))
    }

    private fun getAttributeString(service: NsdServiceInfo, key: String): String =
        service.attributes[key]?.decodeToString().orEmpty()
}
