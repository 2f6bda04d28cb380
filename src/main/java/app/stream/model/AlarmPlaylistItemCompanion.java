/*
 * Exposes the shared AlarmPlaylistItemSerializer singleton as the item's serializer.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class AlarmPlaylistItemCompanion {
    public final KSerializer serializer() {
        return AlarmPlaylistItemSerializer.INSTANCE;
    }
}
