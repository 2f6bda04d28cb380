/*
 * Exposes the shared VideoContentSerializer instance as VideoContent's companion serializer on
 * every call.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class VideoContentCompanion {

    public VideoContentCompanion() {
    }

    public final KSerializer serializer() {
        return VideoContentSerializer.INSTANCE;
    }

}
