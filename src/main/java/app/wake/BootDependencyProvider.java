/*
 * Looks up a dependency in the boot receiver's Koin root scope on each invoke: kind 0 yields the
 * CoroutineScope and every other kind the AdbService, with no caching between calls.
 */
package app.wake;

import app.adb.AdbService;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import ua.callalin.stream.service.BootReceiver;

public final class BootDependencyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BootReceiver receiver;

    public BootDependencyProvider(BootReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            default:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdbService.class), null, null);
        }
    }
}
