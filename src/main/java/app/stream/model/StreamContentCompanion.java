/*
 * Hands out the shared StreamSerializer instance used for StreamContent.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class StreamContentCompanion {
    public final KSerializer serializer() {
        return StreamSerializer.INSTANCE;
    }
}
