package ua.callalin.stream.service.hibernate;

import app.receivers.StatusReceiver;

/** Hibernate wake alarm without a display blocker: only the active state changes. */
public final class DummyWakeUpReceiver extends StatusReceiver {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
