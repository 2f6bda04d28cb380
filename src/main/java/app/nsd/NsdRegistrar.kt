package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.os.Handler
import android.os.Looper
import app.dispatch.PendingIncident
import app.telemetry2.LogUtil

class NsdRegistrar(
    context: Context,
    private val callback: AppInfoProvider,
) {
    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    private val mainHandler = Handler(Looper.getMainLooper())

    private var registrationListener: NsdRegistrationListener? = null
    private var handle: PendingIncident? = null

    private var callbackHolder: NsdTimeAdvertisement? = null

    fun unregister() {
        val listener = registrationListener
        if (listener != null) {
            // Failures are logged and swallowed so the listener reference below is still cleared.
            try {
                nsdManager.unregisterService(listener)
            } catch (t: Throwable) {
                LogUtil.error("NsdRegistrar", "Unregister error", t)
            }
        }
        registrationListener = null
    }
}
