/*
 * Waits for the first network capability report, takes the Wi-Fi SSID from it and resumes a
 * suspended coroutine with that value. The shared AtomicBoolean makes sure only one report is
 * handled, even when callbacks arrive more than once. On that report the callback unregisters
 * itself from the provider's ConnectivityManager and then resumes the continuation with the SSID
 * without quotes, or with null when the transport is not Wi-Fi or has no SSID.
 */
package device;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class WifiSsidCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Shared with the caller that registers the callback, so the caller can tell whether the
     * result has already been delivered.
     */
    public final AtomicBoolean done;
    public final NetworkAddressProvider provider;

    public final Continuation continuation;

    public WifiSsidCallback(AtomicBoolean atomicBoolean, NetworkAddressProvider pProvider,
            Continuation fragment) {

        // The flag value 1 asks the platform to include location-sensitive details, such as the
        // SSID, in the capabilities it reports.
        super(1);
        this.done = atomicBoolean;
        this.provider = pProvider;
        this.continuation = fragment;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        TransportInfo transportInfo;
        String result;
        WifiInfo wifiInfo;

        // The compare-and-set lets only one thread through, so the continuation is resumed once;
        // resuming a continuation twice throws.
        if (this.done.compareAndSet(false, true)) {
            transportInfo = capabilities.getTransportInfo();
            if (transportInfo instanceof WifiInfo)
                wifiInfo = (WifiInfo) transportInfo;
            else
                wifiInfo = null;


            if (wifiInfo != null) {
                String rawSsid = wifiInfo.getSSID();
                // The platform wraps SSIDs in double quotes, so "\"Home\"" becomes Home.
                result = rawSsid != null ? StringsKt.replace(rawSsid, "\"", "", false) : null;
            } else {
                result = null;
            }

            // Unregistering before resuming stops further callbacks for a result that is no longer
            // needed.
            this.provider.getConnectivityManager()
                         .unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this);
            this.continuation.resumeWith(result);
        }
    }
}
