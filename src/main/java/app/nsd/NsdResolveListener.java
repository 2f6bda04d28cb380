package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.devices.NtpDeviceInfo;
import app.telemetry2.LogUtil;
import app.time.TimeSourceKind;
import app.widget.snapshot.WidgetDispatcher;

import fg.Intrinsics;

import java.net.InetAddress;

import ng.StringUtils;
import ng.Longs;

import pf.i_2;

/**
 * One resolve at a time: both callbacks end by clearing owner's resolving flag and calling
 * resolveNext, so the pending queue keeps moving after a success or a failure.
 */
public final class NsdResolveListener implements NsdManager.ResolveListener {
    public final TimeNsdResolver owner;
    public final WidgetDispatcher sink;

    public NsdResolveListener(TimeNsdResolver timeNsdResolver, WidgetDispatcher widgetDispatcher) {
        this.owner = timeNsdResolver;
        this.sink = widgetDispatcher;
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Intrinsics.f(serviceInfo, "info");
        LogUtil.warn("NsdDiscovery", "Resolve failed for " + serviceInfo.getServiceName() + ": " + errorCode, null);
        // Same release-and-advance step as onServiceResolved uses; the failed service is only
        // logged.
        this.owner.resolving = false;
        this.owner.resolveNext(this.sink);
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        String host;
        WidgetDispatcher widgetDispatcher = this.sink;
        TimeNsdResolver timeNsdResolver = this.owner;
        Intrinsics.f(serviceInfo, "info");
        try {
            Object sourceResult;
            InetAddress inetAddress = serviceInfo.getHost();
            // A resolved service without a host yields a null host, and then no peer is reported.
            host = inetAddress != null ? inetAddress.getHostAddress() : null;
            String attributeString = TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "group");
            // A peer is reported only when the host and the "group" attribute both pass the h0
            // checks; otherwise the record is dropped and the queue still advances.
            if (host != null && !StringUtils.h0(host) && !StringUtils.h0(attributeString)) {
                String serviceName = serviceInfo.getServiceName();
                Intrinsics.e(serviceName, "getServiceName(...)");
                boolean booleanValue = Boolean.parseBoolean(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "rtc"));
                try {
                    sourceResult = TimeSourceKind.valueOf(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "source"));
                } catch (Throwable th) {
                    sourceResult = pf.a_2.b(th);
                }
                // An unknown or missing source falls back to SAVED_ANCHOR.
                TimeSourceKind timeSourceKind = TimeSourceKind.SAVED_ANCHOR;
                // Anything that ends up as an i_2 here is replaced, so the peer always carries a
                // TimeSourceKind.
                TimeSourceKind timeSourceKind2 = (TimeSourceKind) (sourceResult instanceof i_2 ? timeSourceKind : sourceResult);
                Long lastSync = Longs.X(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "last_sync"));
                // When Longs.X yields null, last_sync becomes 0 and uncertainty becomes
                // Long.MAX_VALUE.
                long longValue = lastSync != null ? lastSync.longValue() : 0;
                Long uncertainty = Longs.X(TimeNsdResolver.getAttributeString(timeNsdResolver, serviceInfo, "uncertainty"));
                widgetDispatcher.onTimePeerFound(new NtpDeviceInfo(serviceName, host, booleanValue, attributeString, timeSourceKind2, longValue, uncertainty != null ? uncertainty.longValue() : Long.MAX_VALUE));
            }
        } finally {
            timeNsdResolver.resolving = false;
            timeNsdResolver.resolveNext(widgetDispatcher);
        }
    }
}
