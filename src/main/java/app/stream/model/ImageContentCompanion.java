/*
 * Hands out the shared ImageContentSerializer instance for ImageContent values.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class ImageContentCompanion {
    public final KSerializer serializer() {
        return ImageContentSerializer.INSTANCE;
    }
}
