/*
 * Gives access to the single AutomaticRebootStateSerializer instance through serializer().
 */
package watchdog;

public final class AutomaticRebootStateCompanion {
    public final eh.a_2 serializer() {
        return AutomaticRebootStateSerializer.INSTANCE;
    }
}
