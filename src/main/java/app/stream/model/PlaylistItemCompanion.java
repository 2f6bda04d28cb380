/*
 * Exposes the PlaylistItemSerializer singleton as the serializer for PlaylistItem.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistItemCompanion {
    public final KSerializer serializer() {
        return PlaylistItemSerializer.INSTANCE;
    }
}
