/*
 * Advertises this device's time state as a DNS-SD service through NsdManager and withdraws it
 * again. register builds the service record from an NsdTimeAdvertisement and stores the listener
 * it hands to NsdManager. unregister passes that same listener back, since NsdManager identifies a
 * registration by its listener.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import app.telemetry2.LogUtil
import appinfo.AppInfoProvider

class NsdRegistrar(
    context: Context,
    private val callback: AppInfoProvider,
) {
    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    val handler = Handler(Looper.getMainLooper())

    var registrationListener: NsdRegistrationListener? = null
    var pendingRegistration: Runnable? = null

    var advertisement: NsdTimeAdvertisement? = null

    fun unregister() {
        val listener = registrationListener
        if (listener != null) {
            try {
                nsdManager.unregisterService(listener)
            } catch (t: Throwable) {
                LogUtil.error("NsdRegistrar", "Unregister error", t)
            }
        }
        // Cleared even when unregisterService throws, so a later unregister does not retry the
        // same listener.
        registrationListener = null
    }

    /**
     * Registers this device's time service: name = device id, port 1124, TXT group, rtc, source,
     * last_sync and uncertainty.
     */
    fun register(state: NsdTimeAdvertisement) {
        pendingRegistration = null
        val info = NsdServiceInfo().apply {
            serviceName = callback.deviceId()
            serviceType = "_vision-time._udp."
            port = 1124
            // TXT values are strings: rtc, last_sync and uncertainty go out as their toString
            // text, and source as its name.
            setAttribute("group", state.group)
            setAttribute("rtc", state.rtc.toString())
            setAttribute("source", state.source.name)
            setAttribute("last_sync", state.lastTrustedSyncUtcMillis.toString())
            setAttribute("uncertainty", state.uncertaintyMillis.toString())
        }
        // A fresh listener is made for each call because NsdManager rejects a listener that an
        // active registration is already using.
        val listener = NsdRegistrationListener()
        registrationListener = listener
        // As in unregister, a failure is logged and swallowed.
        try {
            nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener)
        } catch (t: Throwable) {
            LogUtil.error("NsdRegistrar", "Register error", t)
        }
    }
}
