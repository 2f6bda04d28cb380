/*
 * One process-wide AtomicLong counter starting at 0, shared by all callers.
 */
package app.telemetry2;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Sequence {
    public static final AtomicLong counter = new AtomicLong(0L);


}
