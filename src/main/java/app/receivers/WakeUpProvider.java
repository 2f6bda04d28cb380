/*
 * Looks up a dependency for a WakeUpReceiver from its root Koin scope: kind 0 yields AdbService
 * and any other kind yields DeviceConfigContinuation. Lookups pass no qualifier or parameters and
 * are repeated on each invoke.
 */
package app.receivers;

import app.adb.AdbService;

import kotlin.jvm.internal.Reflection;

import app.schedule.DeviceConfigContinuation;

import ua.callalin.stream.service.hibernate.WakeUpReceiver;

public final class WakeUpProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WakeUpReceiver receiver;

    public WakeUpProvider(WakeUpReceiver wakeUpReceiver, int kind) {
        this.kind = kind;
        this.receiver = wakeUpReceiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdbService.class), null, null);
            default:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceConfigContinuation.class), null, null);
        }
    }
}
