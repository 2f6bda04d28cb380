/*
 * Tracks DNS-SD discovery of time services and resolves the services found one at a time. Services
 * wait in pendingServices, and resolveNext starts a resolve only when none is running. reset drops
 * all queued work and releases the multicast lock.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import app.devices.TimeSyncManager
import appinfo.AppInfoProvider

class TimeNsdResolver(
    context: Context,
    @JvmField val callback: AppInfoProvider,
) {
    val nsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager

    var discovering = false
    var listener: NsdDiscoveryListener? = null

    /**
     * Not reference-counted, so one release frees the lock however many times it was acquired.
     */
    val multicastLock =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createMulticastLock("NexonVision:TimeNsd")
            .apply { setReferenceCounted(false) }

    /**
     * Set by resolveNext and cleared by reset. While it is true, resolveNext does nothing and
     * queued services keep waiting.
     */
    @JvmField var resolving = false
    @JvmField val pendingServices = ArrayDeque<NsdServiceInfo>()

    fun reset() {
        discovering = false
        resolving = false
        pendingServices.clear()
        listener = null

        multicastLock.takeIf { it.isHeld }?.release()
    }

    fun resolveNext(dispatcher: TimeSyncManager) {
        if (resolving || pendingServices.isEmpty()) {
            return
        }

        resolving = true
        val service = pendingServices.removeFirst()
        nsdManager.resolveService(service, NsdResolveListener(this, dispatcher))
    }

    companion object {
        /**
         * A missing key or a null value yields an empty string, and the bytes are decoded as
         * UTF-8.
         */
        @JvmStatic
        fun getAttributeString(resolver: TimeNsdResolver, service: NsdServiceInfo, key: String): String =
            service.attributes[key]?.decodeToString().orEmpty()
    }
}
