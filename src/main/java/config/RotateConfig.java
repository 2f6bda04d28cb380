/*
 * Pairs elevator mode's on/off flag with its timeout, both fixed at construction.
 */
package config;

/** Elevator mode settings. */
public final class RotateConfig {
    public final long timeout;
    public final boolean enabled;

    public RotateConfig(long timeout, boolean enabled) {
        this.timeout = timeout;
        this.enabled = enabled;
    }
}
