/*
 * Enumerates the five pulse states; no behavior is attached to them.
 */
package app.alarm;

public enum PulseState {
    IDLE,
    PULSE,
    ACTIVE,
    ENDING,
    PAUSED_BY_ALARM
}
