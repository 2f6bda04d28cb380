/*
 * Singleton Screen named None. HomeViewModel's screen flow starts with it, and ScreenLoader leaves
 * the current fragment in place for it; equality is by class alone, with a fixed hashCode.
 */
package app.ui.controller;

public final class NoneScreen extends Screen {
    public static final NoneScreen none = new NoneScreen("None");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 812960446;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public NoneScreen(String str) {
        super(str);
    }
}
