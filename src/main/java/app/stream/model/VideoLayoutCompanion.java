/*
 * Returns the single shared VideoLayoutSerializer instance for VideoLayout's companion.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class VideoLayoutCompanion {
    public final KSerializer serializer() {
        return VideoLayoutSerializer.INSTANCE;
    }
}
