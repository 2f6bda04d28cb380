package app.receivers;

import android.content.Context;
import android.content.Intent;

import di.DependencyLambda;

import app.schedule.HibernateManager;
import app.schedule.TriggerReceiver;

public abstract class StatusReceiver extends TriggerReceiver implements wi.a_2 {
    public final Object managerLazy;

    /**
     * The manager is resolved lazily on the first trigger, not when the receiver is constructed.
     */
    public StatusReceiver() {
        super("DummyReceiver");
        this.managerLazy = pf.a_2.c(pf.f_2.SYNCHRONIZED, new DependencyLambda(15, this));
    }

    public abstract boolean isEnabled();

    @Override
    public final void onTrigger(Context context, Intent intent) {
        HibernateManager hibernateManager = (HibernateManager) ((pf.e_2) this.managerLazy).getValue();
        boolean enabled = isEnabled();
        // The active state is set first, so updateAlarms reschedules using the new enabled flag.
        hibernateManager.setActiveState(enabled);
        ((HibernateManager) ((pf.e_2) this.managerLazy).getValue()).updateAlarms();
    }
}
