/*
 * Tracks devices in a concurrent map keyed by id and pushes the map size into the listener's
 * counter, once at construction and again after each removal, logging what was removed.
 */
package app.devices;

import app.telemetry2.LogUtil;

import metrics.DeviceCountListener;

import reporting.DeviceCountReporter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceRegistry implements DeviceRegistryContract {

    public final DeviceCountListener listener;
    public final ConcurrentHashMap<String, NtpDeviceInfo> devices;

    /**
     * The listener must be a DeviceCountReporter, because its counter is reached through a cast,
     * and a different type throws ClassCastException.
     */
    public DeviceRegistry(DeviceCountListener listener) {
        this.listener = listener;
        // The map starts empty, so the counter is first set to 0.
        this.devices = new ConcurrentHashMap();
        ((DeviceCountReporter) listener).counter.setValue(devices.size());
    }

    public final void removeDevice(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        NtpDeviceInfo removedDevice = (NtpDeviceInfo) this.devices.remove(id);
        Collection deviceValues = this.devices.values();
        Intrinsics.checkNotNullExpressionValue(deviceValues, "<get-values>(...)");
        // removedDevice is null when the id was not present; the log then shows null, and the
        // count is still republished.
        LogUtil.infoWithTag("RpcDeviceRegistry", "Removed " + removedDevice + "; Devices: " + deviceValues);
        ((DeviceCountReporter) this.listener).counter.setValue(this.devices.size());
    }
}
