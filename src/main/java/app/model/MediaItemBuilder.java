/*
 * Protobuf-lite builder for MediaItem; MediaItem's dynamicMethod creates it and newBuilder casts
 * to it.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class MediaItemBuilder extends Builder {
    public MediaItemBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
