/*
 * Logs how registering and unregistering this device's authenticated time service turned out.
 * Failures are logged as errors with the platform's error code, and successes are logged as info.
 * The listener keeps no state and makes no retry.
 */
package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.telemetry2.LogUtil;

import kotlin.jvm.internal.Intrinsics;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Only the error code is logged, not the service details.
        LogUtil.error("NsdRegistrar", "Registration failed: " + errorCode, null);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceRegistered(NsdServiceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The logged name can differ from the requested one, because the platform may rename a
        // service to avoid a name conflict on the network.
        LogUtil.infoWithTag("NsdRegistrar", "Registered authenticated time service as " + info.getServiceName());
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceUnregistered(NsdServiceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        LogUtil.infoWithTag("NsdRegistrar", "Unregistered authenticated time service");
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        Intrinsics.checkNotNullParameter(info, "info");
        LogUtil.error("NsdRegistrar", "Unregistration failed: " + errorCode, null);
    }
}
