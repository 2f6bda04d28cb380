/*
 * Singleton Screen named Rendering; ScreenLoader answers it by putting a RenderFragment in the
 * container. Any two RenderingScreen objects are equal and share a fixed hashCode.
 */
package app.ui.controller;

public final class RenderingScreen extends Screen {
    public static final RenderingScreen rendering = new RenderingScreen("Rendering");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderingScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 898109126;
    }

    @Override
    public final String toString() {
        return "Rendering";
    }

    public RenderingScreen(String str) {
        super(str);
    }
}
