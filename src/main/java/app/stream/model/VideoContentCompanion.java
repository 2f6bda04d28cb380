package app.stream.model;

public final class VideoContentCompanion {

    public VideoContentCompanion() {
    }

    public final eh.a_2 serializer() {
        // Every call returns the same shared serializer instance.
        return VideoContentSerializer.INSTANCE;
    }

}
