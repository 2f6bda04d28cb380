/*
 * Returns the single PlaylistSerializer.INSTANCE used for Playlist.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistCompanion {

    public final KSerializer serializer() {
        return PlaylistSerializer.INSTANCE;
    }
}
