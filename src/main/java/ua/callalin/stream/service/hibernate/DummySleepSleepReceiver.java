package ua.callalin.stream.service.hibernate;

import app.receivers.StatusReceiver;

/** Hibernate sleep alarm without a display blocker: only the active state changes. */
public final class DummySleepSleepReceiver extends StatusReceiver {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
