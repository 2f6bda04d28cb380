package ua.callalin.stream.service.hibernate;

import android.content.Context;
import android.content.Intent;

import app.adb.AdbService;
import app.di.CssContinuation;
import app.receivers.SleepProvider;
import app.schedule.HibernateManager;
import app.schedule.TriggerReceiver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.component.KoinComponent;

/** Hibernate alarm for the privacy display blocker: sets the active state and presses power over ADB. */
public final class SleepReceiver extends TriggerReceiver implements KoinComponent {
    public final Lazy adbLazy = LazyKt.lazy(new SleepProvider(this, 0));
    public final Lazy hibernateLazy = LazyKt.lazy(new SleepProvider(this, 1));

    public SleepReceiver() {
        super("SleepReceiver");
    }

    public final AdbService getAdb() {
        return (AdbService) this.adbLazy.getValue();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onTrigger(Context context, Intent intent) {
        HibernateManager manager = (HibernateManager) this.hibernateLazy.getValue();
        manager.setActiveState(false);
        manager.updateAlarms();
        // The key event outlives the broadcast; no scope is resolved for these receivers.
        qg.a0_2.v(GlobalScope.INSTANCE, null, new CssContinuation(this, 22), 3);
    }
}
