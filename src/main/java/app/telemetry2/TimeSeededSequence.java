/*
 * A process-wide AtomicLong seeded with the current wall-clock milliseconds shifted left 12 bits,
 * that is, multiplied by 4096.
 */
package app.telemetry2;

import java.util.concurrent.atomic.AtomicLong;

public abstract class TimeSeededSequence {
    public static final AtomicLong counter = new AtomicLong(System.currentTimeMillis() << 12);


}
