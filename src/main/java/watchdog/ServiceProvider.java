package watchdog;

import appinfo.AppInfoProvider;
import kotlin.jvm.internal.Reflection;
import ua.callalin.stream.feature.watchdog.WatchdogService;

public final class ServiceProvider implements eg.a_2 {
    public final int kind;
    public final WatchdogService service;

    public ServiceProvider(WatchdogService watchdogService, int kind) {
        this.kind = kind;
        this.service = watchdogService;
    }

    @Override
    public final Object a() {
        // Kind 0 resolves AppInfoProvider, 1 resolves StatusHandler, and any other value resolves
        // MainProcessHealthMonitor. Each call asks Koin again, with no caching here.
        switch (this.kind) {
            case 0:
                return this.service.getKoin().c.d.e(null, Reflection.getOrCreateKotlinClass(AppInfoProvider.class), null);
            case 1:
                return this.service.getKoin().c.d.e(null, Reflection.getOrCreateKotlinClass(StatusHandler.class), null);
            default:
                return this.service.getKoin().c.d.e(null, Reflection.getOrCreateKotlinClass(MainProcessHealthMonitor.class), null);
        }
    }
}
