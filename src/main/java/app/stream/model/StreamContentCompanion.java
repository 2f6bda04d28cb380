package app.stream.model;

public final class StreamContentCompanion {
    /**
     * Returns the shared StreamSerializer instance used for StreamContent.
     */
    public final eh.a_2 serializer() {
        return StreamSerializer.INSTANCE;
    }
}
