/*
 * Trigger receiver that pushes a subclass-supplied enabled flag into the Koin-provided
 * HibernateManager and then asks it to update its alarms. The manager comes from a kotlin.Lazy, so
 * it is resolved on first access and reused after that.
 */
package app.receivers;

import android.content.Context;
import android.content.Intent;

import di.DependencyLambda;

import app.schedule.HibernateManager;
import app.schedule.TriggerReceiver;

public abstract class StatusReceiver extends TriggerReceiver implements org.koin.core.component.KoinComponent {
    public final Object managerLazy;

    public StatusReceiver() {
        super("DummyReceiver");
        this.managerLazy = pf.a_2.c(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyLambda(15, this));
    }

    public abstract boolean isEnabled();

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onTrigger(Context context, Intent intent) {
        HibernateManager hibernateManager = (HibernateManager) ((kotlin.Lazy) this.managerLazy).getValue();
        // isEnabled is read once per trigger, and setActiveState always runs before updateAlarms.
        boolean enabled = isEnabled();
        hibernateManager.setActiveState(enabled);
        ((HibernateManager) ((kotlin.Lazy) this.managerLazy).getValue()).updateAlarms();
    }
}
