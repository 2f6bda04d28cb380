package ua.callalin.stream.service.hibernate;

import app.adb.AdbController;
import app.receivers.AsyncReceiver;
import app.schedule.HibernateManager;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;

/** Hibernate alarm for the CEC display blocker: sets the active state and sends the TV the CEC wake. */
public final class CecWakeUpReceiver extends AsyncReceiver {
    public CecWakeUpReceiver() {
        super("CecWakeUpReceiver");
    }

    @Override
    public final Object work(Continuation continuation) {
        HibernateManager manager = (HibernateManager) ((Lazy) this.managerLazy).getValue();
        manager.setActiveState(true);
        manager.updateAlarms();
        // The screen strategy in use (OS HDMI client, root CEC or none) does the wake.
        return ((AdbController) ((Lazy) this.configLazy).getValue()).getStatusSource().getValue().clear(continuation);
    }
}
