/*
 * Protobuf-lite builder that hands its given default message instance straight to the base
 * Builder.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class PlaylistItemBuilder extends Builder {
    public PlaylistItemBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
