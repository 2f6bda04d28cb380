package app.ui.controller;

public final class PlaylistMenuState extends ViewState {
    /**
     * Singleton overlay state. Equality depends on type alone, so every PlaylistMenuState equals playlistMenu.
     */
    public static final PlaylistMenuState playlistMenu = new PlaylistMenuState("PlaylistMenu", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PlaylistMenuState;
    }

    @Override
    public final int hashCode() {
        return -1307315010;
    }

    @Override
    public final String toString() {
        return "PlaylistMenu";
    }

    public PlaylistMenuState(String str, boolean z) {
        super(str, z);
    }
}
