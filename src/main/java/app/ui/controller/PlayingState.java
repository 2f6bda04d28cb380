package app.ui.controller;

public final class PlayingState extends ViewState {
    /**
     * Singleton overlay state. Equality depends on type alone, so every PlayingState equals playing.
     */
    public static final PlayingState playing = new PlayingState("Playing", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PlayingState;
    }

    @Override
    public final int hashCode() {
        return 1434580474;
    }

    @Override
    public final String toString() {
        return "Playing";
    }

    public PlayingState(String str, boolean z) {
        super(str, z);
    }
}
