package app.stream.model;

public final class VideoLayoutCompanion {
    public final eh.a_2 serializer() {
        // This returns the shared VideoLayoutSerializer singleton on every call.
        return VideoLayoutSerializer.INSTANCE;
    }
}
