/*
 * Function0 that resolves one dependency from the WatchdogService's Koin container, chosen by a
 * kind fixed at construction.
 */
package watchdog;

import appinfo.AppInfoProvider;
import kotlin.jvm.internal.Reflection;
import ua.callalin.stream.feature.watchdog.WatchdogService;

public final class ServiceProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final WatchdogService service;

    public ServiceProvider(WatchdogService watchdogService, int kind) {
        this.kind = kind;
        this.service = watchdogService;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives AppInfoProvider, 1 gives StatusHandler, and any other value gives
        // MainProcessHealthMonitor. Each invoke() asks the container again, with no qualifier and
        // no parameters.
        switch (this.kind) {
            case 0:
                return this.service.getKoin().get(Reflection.getOrCreateKotlinClass(AppInfoProvider.class), null, null);
            case 1:
                return this.service.getKoin().get(Reflection.getOrCreateKotlinClass(StatusHandler.class), null, null);
            default:
                return this.service.getKoin().get(Reflection.getOrCreateKotlinClass(MainProcessHealthMonitor.class), null, null);
        }
    }
}
