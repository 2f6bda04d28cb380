/*
 * Lists activation phases; every phase except OFF counts as active.
 */
package app.alarm;

/** Alarm activation phase. */
public enum ActivationPhase {
    OFF,
    STARTING,
    CONTINUING,
    IDLE,
    ENDING;

    public boolean isActive() {
        return this != OFF;
    }
}
