/*
 * Handles the result of resolving one discovered time service and then moves the resolver's queue
 * forward. On success it reads the host address and the group, rtc, source, last_sync and
 * uncertainty attributes. It builds an NtpDeviceInfo from them and gives it to the sink's
 * onTimePeerFound. On failure it only logs. Both paths clear the owner's resolving flag before
 * calling resolveNext, so the next queued service can be taken.
 */
package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.devices.NtpDeviceInfo;
import app.telemetry2.LogUtil;
import app.devices.TimeSyncManager;
import app.time.TimeSourceKind;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;

import kotlin.Result;
import kotlin.text.StringsKt;

public final class NsdResolveListener implements NsdManager.ResolveListener {
    public final TimeNsdResolver owner;
    public final TimeSyncManager sink;

    public NsdResolveListener(TimeNsdResolver timeNsdResolver, TimeSyncManager timeSyncManager) {
        this.owner = timeNsdResolver;
        this.sink = timeSyncManager;
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceInfo, "info");
        LogUtil.warn("NsdDiscovery", "Resolve failed for " + serviceInfo.getServiceName() + ": " + errorCode, null);
        // The flag is cleared first so resolveNext sees no resolve in progress. Without this, a
        // failed resolve would leave the flag set.
        this.owner.resolving = false;
        this.owner.resolveNext(this.sink);
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        String host;
        TimeSyncManager timeSyncManager = this.sink;
        TimeNsdResolver timeNsdResolver = this.owner;
        Intrinsics.checkNotNullParameter(serviceInfo, "info");
        try {
            Object sourceResult;
            InetAddress inetAddress = serviceInfo.getHost();
            // getHost can return null, and the null host then causes the record to be dropped by
            // the check below.
            host = inetAddress != null ? inetAddress.getHostAddress() : null;
            String attributeString = TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "group");
            // A peer is reported only when the host and the "group" attribute both are
            // non-blank; otherwise the record is dropped and the queue still advances.
            if (host != null && !StringsKt.isBlank(host) && !StringsKt.isBlank(attributeString)) {
                String serviceName = serviceInfo.getServiceName();
                Intrinsics.checkNotNullExpressionValue(serviceName, "getServiceName(...)");
                // parseBoolean is true only for "true" in any letter case; a missing value or any
                // other text gives false.
                boolean booleanValue = Boolean.parseBoolean(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "rtc"));
                try {
                    // valueOf matches enum names exactly and throws on null or any other spelling;
                    // the catch turns the throw into a value checked just below.
                    sourceResult = TimeSourceKind.valueOf(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "source"));
                } catch (Throwable th) {
                    sourceResult = pf.a_2.b(th);
                }
                // An unknown or missing source falls back to SAVED_ANCHOR.
                TimeSourceKind timeSourceKind = TimeSourceKind.SAVED_ANCHOR;
                // A Result.Failure from the catch selects SAVED_ANCHOR. For example,
                // "saved_anchor" in lower case fails valueOf and still ends up as SAVED_ANCHOR.
                TimeSourceKind timeSourceKind2 = (TimeSourceKind) (sourceResult instanceof Result.Failure ? timeSourceKind : sourceResult);
                Long lastSync = StringsKt.toLongOrNull(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "last_sync"));
                // When toLongOrNull yields null, last_sync becomes 0 and uncertainty becomes
                // Long.MAX_VALUE.
                long longValue = lastSync != null ? lastSync.longValue() : 0;
                Long uncertainty = StringsKt.toLongOrNull(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "uncertainty"));
                // Arguments are passed in this order: name, host, rtc, group, source, last sync,
                // uncertainty. A missing uncertainty is passed as Long.MAX_VALUE.
                timeSyncManager.onTimePeerFound(new NtpDeviceInfo(serviceName, host, booleanValue, attributeString, timeSourceKind2, longValue, uncertainty != null ? uncertainty.longValue() : Long.MAX_VALUE));
            }
        } finally {
            // The finally block runs even when parsing or onTimePeerFound throws, so one bad
            // record cannot stall the queue.
            timeNsdResolver.resolving = false;
            timeNsdResolver.resolveNext(timeSyncManager);
        }
    }
}
