package app.time;

/** The wall-clock binding WallClock is registered under. */
public interface TimeSource {
}
