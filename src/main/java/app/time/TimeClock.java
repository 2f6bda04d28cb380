/*
 * Adds no members of its own, so a TimeClock is simply a Clock under another type.
 */
package app.time;

import app.clock.Clock;

public interface TimeClock extends Clock {
}
