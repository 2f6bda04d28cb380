/*
 * Returns the single VideoStreamSerializer.INSTANCE for the video stream type.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class VideoStreamCompanion {

    public final KSerializer serializer() {
        return VideoStreamSerializer.INSTANCE;
    }
}
