package app.stream.model;

public final class VideoStreamCompanion {

    /**
     * Hands out the single VideoStreamSerializer instance created in its static block.
     */
    public final eh.a_2 serializer() {
        return VideoStreamSerializer.INSTANCE;
    }
}
