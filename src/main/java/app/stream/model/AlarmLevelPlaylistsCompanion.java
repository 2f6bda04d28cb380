/*
 * Returns the single AlarmLevelPlaylistsSerializer.INSTANCE for AlarmLevelPlaylists.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class AlarmLevelPlaylistsCompanion {

    public final KSerializer serializer() {
        return AlarmLevelPlaylistsSerializer.INSTANCE;
    }
}
