package app.time;

import kotlinx.coroutines.flow.StateFlow;

/** Takes time samples and runs the remote sync (implemented by app.time2.TimeManager). */
public interface TimeSink {
    StateFlow<TimeStatus> getState();

    /** The uncertainty bound of the current time, in ms. */
    long currentUncertaintyMillis();

    void recordSample(long utcMillis, TimeSourceKind source, String leaderId, long uncertaintyMillis);

    void useDefaultServer();

    void startSyncLoop();
}
