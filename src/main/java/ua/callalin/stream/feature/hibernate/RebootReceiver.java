/*
 * The receiver resolves three dependencies through Koin lazily, each on its first access in
 * onTrigger, and uses them in a fixed order: scheduler, then ADB service, then scope.
 */
package ua.callalin.stream.feature.hibernate;

import android.content.Context;
import android.content.Intent;

import app.adb.AdbService;
import app.schedule.DailyRebootScheduler;
import app.schedule.RebootDependencyProvider;
import app.schedule.TriggerReceiver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinComponent;

/** Daily reboot alarm (request code 100): sets the next day's alarm, then reboots over ADB. */
public final class RebootReceiver extends TriggerReceiver implements KoinComponent {
    public final Lazy scopeLazy = LazyKt.lazy(new RebootDependencyProvider(this, 0));
    public final Lazy adbLazy = LazyKt.lazy(new RebootDependencyProvider(this, 1));
    public final Lazy schedulerLazy = LazyKt.lazy(new RebootDependencyProvider(this, 3));

    public RebootReceiver() {
        super("RebootReceiver");
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * The next alarm is set before the reboot command is sent, so a reboot that ends the process
     * still leaves tomorrow's alarm in place.
     */
    @Override
    public final void onTrigger(Context context, Intent intent) {
        ((DailyRebootScheduler) this.schedulerLazy.getValue()).scheduleNextReboot();
        AdbService adb = (AdbService) this.adbLazy.getValue();
        // The ADB service is read here, outside the lambda, so the block passed on calls that
        // instance rather than going back through the lazy holder.
        qg.a0_2.v((CoroutineScope) this.scopeLazy.getValue(), null, (scope, continuation) -> adb.shell("reboot", (Continuation) continuation), 3);
    }
}
