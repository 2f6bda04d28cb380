/*
 * Resolves one dependency from the receiver's root Koin scope, picking the type by kind: 0 gives
 * AdbController, 1 gives DeviceConfigContinuation, and any other value gives CoroutineScope.
 * AsyncReceiver wraps three of these in lazies.
 */
package app.receivers;

import app.adb.AdbController;

import kotlin.jvm.internal.Reflection;

import app.schedule.DeviceConfigContinuation;

public final class KoinProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AsyncReceiver receiver;

    public KoinProvider(AsyncReceiver asyncReceiver, int kind) {
        this.kind = kind;
        this.receiver = asyncReceiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each invoke does a fresh root-scope lookup with no qualifier and no parameters;
                // nothing is cached in this class.
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdbController.class), null, null);
            case 1:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceConfigContinuation.class), null, null);
            default:
                return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineScope.class), null, null);
        }
    }
}
