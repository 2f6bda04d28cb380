/*
 * Resolves one dependency from the receiver's Koin root scope each time it is invoked, choosing
 * the type by kind. Kind 0 gives the CoroutineScope, 1 the AdbService, 2 the TimeSink, and any
 * other value the DailyRebootScheduler.
 */
package app.schedule;

import app.adb.AdbService;
import app.time.TimeSink;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import ua.callalin.stream.feature.hibernate.RebootReceiver;

public final class RebootDependencyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RebootReceiver receiver;

    public RebootDependencyProvider(RebootReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached; every call repeats the root-scope lookup, so the caller decides how
        // often it runs.
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            case 1:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdbService.class), null, null);
            case 2:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TimeSink.class), null, null);
            default:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DailyRebootScheduler.class), null, null);
        }
    }
}
