package app.stream.model;

public final class ImageContentCompanion {
    /**
     * Returns the shared ImageContentSerializer instance used for ImageContent.
     */
    public final eh.a_2 serializer() {
        return ImageContentSerializer.INSTANCE;
    }
}
