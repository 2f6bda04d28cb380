package app.stream.model;

public final class AlarmLevelPlaylistsCompanion {

    /**
     * Hands out the single serializer instance created in its static block.
     */
    public final eh.a_2 serializer() {
        return AlarmLevelPlaylistsSerializer.INSTANCE;
    }
}
