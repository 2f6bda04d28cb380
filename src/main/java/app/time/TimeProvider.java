package app.time;

import kotlinx.coroutines.flow.StateFlow;

/** The app's clock (implemented by app.time2.TimeManager). */
public interface TimeProvider {
    StateFlow<TimeStatus> getState();

    long monotonicUtcMillis();

    long localTimeMillis();

    /** The uncertainty bound of the current time, in ms. */
    long currentUncertaintyMillis();

    /** The configured time zone id, as the current status names it. */
    default String zoneId() {
        return getState().getValue().timeZoneId;
    }
}
