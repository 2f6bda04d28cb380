/*
 * Holds a newly created StateHelper and an enabled flag that the constructor always sets to true.
 */
package app.state2;

public final class AppState {

    public final StateHelper helper;
    public final boolean enabled;

    public AppState() {
        this.helper = new StateHelper();
        this.enabled = true;
    }

}
