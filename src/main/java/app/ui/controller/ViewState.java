/*
 * Base of the view states: a name and a visible flag, both fixed at construction.
 */
package app.ui.controller;

public abstract class ViewState {
    public final String name;
    public final boolean visible;

    public ViewState(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }
}
