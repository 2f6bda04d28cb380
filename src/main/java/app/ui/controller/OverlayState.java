package app.ui.controller;

public final class OverlayState extends ViewState {
    /**
     * Singleton overlay state. Equality depends on type alone, so every OverlayState equals overlay.
     */
    public static final OverlayState overlay = new OverlayState("Overlay", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OverlayState;
    }

    @Override
    public final int hashCode() {
        return -1826478286;
    }

    @Override
    public final String toString() {
        return "Overlay";
    }

    public OverlayState(String str, boolean z) {
        super(str, z);
    }
}
