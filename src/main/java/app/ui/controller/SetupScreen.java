/*
 * Singleton Screen named Setup; ScreenLoader answers it by putting a PairingFragment in the
 * container. Equality is by class alone, and hashCode is a fixed constant.
 */
package app.ui.controller;

public final class SetupScreen extends Screen {
    public static final SetupScreen setup = new SetupScreen("Setup");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetupScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -563703881;
    }

    @Override
    public final String toString() {
        return "Setup";
    }

    public SetupScreen(String str) {
        super(str);
    }
}
