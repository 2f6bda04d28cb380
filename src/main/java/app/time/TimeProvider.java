package app.time;

import kotlinx.coroutines.flow.StateFlow;

/** The app's clock (implemented by app.time2.TimeManager). */
public interface TimeProvider {
    StateFlow<TimeStatus> getState();

    long monotonicUtcMillis();

    long localTimeMillis();

    /** The uncertainty bound of the current time, in ms. */
    long currentUtcMillis();
}
