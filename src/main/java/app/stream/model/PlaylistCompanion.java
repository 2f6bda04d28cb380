package app.stream.model;

public final class PlaylistCompanion {

    /**
     * Hands out the single PlaylistSerializer instance created in its static block.
     */
    public final eh.a_2 serializer() {
        return PlaylistSerializer.INSTANCE;
    }
}
