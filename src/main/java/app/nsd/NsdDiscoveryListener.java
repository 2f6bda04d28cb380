/*
 * Receives network service discovery events and passes them to a resolver queue and a time-sync
 * manager. A found service is queued only when its type is "_vision-time._udp." and its name
 * differs from this device's own id; resolveNext is then called with the shared sink. A lost
 * service is removed from the sink's peer registry, and the sync loop restarts only when that peer
 * was known. A stop, a failed start and a failed stop all reset the owner.
 */
package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.devices.DeviceRegistry;
import app.devices.NtpDeviceInfo;
import app.devices.TimeSyncManager;
import app.telemetry2.LogUtil;

import device.AppInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    /**
     * Resolver that owns the pending-service queue, the device-id callback and the reset state
     * this listener drives.
     */
    public final TimeNsdResolver owner;
    /**
     * Time-sync manager that receives every peer change, shared with the resolve path through
     * resolveNext.
     */
    public final TimeSyncManager sink;

    public NsdDiscoveryListener(TimeNsdResolver timeNsdResolver, TimeSyncManager timeSyncManager) {
        this.owner = timeNsdResolver;
        this.sink = timeSyncManager;
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStarted(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        LogUtil.infoWithTag("NsdDiscovery", "Authenticated time discovery started");
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStopped(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        this.owner.reset();
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceFound(NsdServiceInfo service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // The name check skips this device's own advertisement, so it never becomes its own peer.
        // The owner's callback must be an AppInfo or the cast throws.
        if (!Intrinsics.areEqual(service.getServiceName(), ((AppInfo) this.owner.callback).deviceId())
                && Intrinsics.areEqual(service.getServiceType(), "_vision-time._udp.")) {
            LogUtil.debug("NsdDiscovery", "Found: " + service.getServiceName());
            this.owner.pendingServices.addLast(service);
            // The service is appended before resolveNext runs, so the resolver can take it from
            // the queue in this same call.
            this.owner.resolveNext(this.sink);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceLost(NsdServiceInfo service) {
        Intrinsics.checkNotNullParameter(service, "service");
        LogUtil.debug("NsdDiscovery", "Lost: " + service.getServiceName());
        String serviceName = service.getServiceName();
        Intrinsics.checkNotNullExpressionValue(serviceName, "getServiceName(...)");
        TimeSyncManager timeSyncManager = this.sink;
        DeviceRegistry deviceRegistry = (DeviceRegistry) timeSyncManager.peers;
        deviceRegistry.getClass();
        // Only names present in the registry's devices map count, so a lost service that was never
        // resolved, or was already removed, is logged and changes nothing else.
        if (((NtpDeviceInfo) deviceRegistry.devices.get(serviceName)) != null) {
            LogUtil.infoWithTag("TimeSyncManager", "Lost time peer ".concat(serviceName));
            ((DeviceRegistry) timeSyncManager.peers).removeDevice(serviceName);
            // The sync loop restarts after the removal, so it runs against the registry without
            // the lost peer.
            timeSyncManager.startSyncLoop();
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        LogUtil.warn("NsdDiscovery", "Start discovery failed: " + errorCode, null);
        // A failed start is handled like a stop: the owner is reset so discovery can begin again
        // from a clean state.
        this.owner.reset();
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        LogUtil.warn("NsdDiscovery", "Stop discovery failed: " + errorCode, null);
        // A failed stop also resets the owner, so its queue and flags do not outlive the attempt.
        this.owner.reset();
    }
}
