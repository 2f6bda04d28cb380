package app.clock;

/** Android's uptime and elapsed-realtime clocks. */
public interface Clock {
    long uptimeMillis();

    long elapsedRealtime();
}
