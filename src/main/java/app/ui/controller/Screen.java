/*
 * Base of the screen singletons; ScreenLoader logs name on each screen change.
 */
package app.ui.controller;

public abstract class Screen {
    public final String name;

    public Screen(String str) {
        this.name = str;
    }
}
