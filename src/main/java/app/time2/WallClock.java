/*
 * Adapts a Clock to the TimeSource interface by holding it.
 */
package app.time2;

import app.clock.Clock;
import app.time.TimeSource;

public final class WallClock implements TimeSource {
    public final Clock clock;

    public WallClock(Clock clock) {
        this.clock = clock;
    }
}
