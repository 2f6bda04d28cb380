/*
 * Base for trigger receivers whose work runs as a coroutine: each trigger takes a pending result
 * with goAsync and launches a LaunchContinuation in a CoroutineScope obtained from Koin.
 * Subclasses supply work.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.coroutine.LaunchContinuation;

import app.schedule.TriggerReceiver;

public abstract class AsyncReceiver extends TriggerReceiver implements org.koin.core.component.KoinComponent {
    public final Object configLazy;
    public final Object managerLazy;
    public final Object scopeLazy;

    public AsyncReceiver(String name) {
        super(name);
        // KoinProvider kinds 0, 1 and 2 resolve AdbController, DeviceConfigContinuation and
        // CoroutineScope respectively; of the three lazies, only scopeLazy is read in this class.
        KoinProvider koinProvider = new KoinProvider(this, 0);
        kotlin.LazyThreadSafetyMode lazyMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        this.configLazy = pf.a_2.c(lazyMode, koinProvider);
        this.managerLazy = pf.a_2.c(lazyMode, new KoinProvider(this, 1));
        this.scopeLazy = pf.a_2.c(lazyMode, new KoinProvider(this, 2));
    }

    public abstract Object work(kotlin.coroutines.Continuation continuation);

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onTrigger(Context context, Intent intent) {
        // goAsync lets the broadcast outlive this call; the pending result goes to the launched
        // LaunchContinuation together with this receiver.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        qg.a0_2.v((kotlinx.coroutines.CoroutineScope) ((kotlin.Lazy) this.scopeLazy).getValue(), null, new LaunchContinuation(this, pendingResult, null, 29), 3);
    }
}
