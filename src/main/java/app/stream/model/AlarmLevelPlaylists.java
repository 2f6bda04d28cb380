/*
 * Holds, for one alarm level, the lists played at the start, during and at the end, plus a repeat
 * interval, as an immutable value that kotlinx.serialization builds and writes through
 * AlarmLevelPlaylistsSerializer. The serializer decodes each element into a local, records which
 * elements it saw in a bit mask, and calls the mask constructor. That constructor rejects a
 * missing level and fills defaults for the rest. childSerializers is shared with the serializer,
 * which reads slots 1 to 3 from it. equals, hashCode and toString cover all five fields.
 */
package app.stream.model;

import app.core.LazyProvider;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class AlarmLevelPlaylists {

    public static final AlarmLevelPlaylistsCompanion Companion = new AlarmLevelPlaylistsCompanion();
    /**
     * Indexed by element position. Slots 0 and 4 are null because level and repeatIntervalSeconds
     * use the built-in string and int serializers, and slots 1 to 3 are built on first access.
     */
    public static final Lazy[] childSerializers;

    public final String level;

    public final List playlist;

    public final List endPlaylist;

    public final List startPlaylist;
    public final int repeatIntervalSeconds;

    static {
        LazyProvider startPlaylistSerializer = new LazyProvider(14);
        // PUBLICATION mode lets concurrent first reads each run the provider, but only one result
        // is published and kept.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, LazyKt.lazy(mode, startPlaylistSerializer), LazyKt.lazy(mode, new LazyProvider(15)), LazyKt.lazy(mode, new LazyProvider(16)), null};
    }

    /**
     * The serializer passes mask bits 1, 2, 4, 8 and 16 for element indexes 0 to 4. For example,
     * mask 5 (bits 1 and 4) keeps level and playlist, while startPlaylist and endPlaylist become
     * empty and repeatIntervalSeconds becomes 0. Mask 4 alone throws because bit 1 is clear.
     */
    public AlarmLevelPlaylists(int mask, String level, List startPlaylist, List playlist, List endPlaylist, int repeatIntervalSeconds) {
        // only level is required
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, AlarmLevelPlaylistsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.level = level;
        // Each optional field takes the passed value only when its bit is set, so the serializer's
        // placeholders for unread elements are never stored. Absent lists become the empty list,
        // never null.
        if ((mask & 2) == 0) {
            this.startPlaylist = CollectionsKt.emptyList();
        } else {
            this.startPlaylist = startPlaylist;
        }
        if ((mask & 4) == 0) {
            this.playlist = CollectionsKt.emptyList();
        } else {
            this.playlist = playlist;
        }
        if ((mask & 8) == 0) {
            this.endPlaylist = CollectionsKt.emptyList();
        } else {
            this.endPlaylist = endPlaylist;
        }
        if ((mask & 16) == 0) {
            this.repeatIntervalSeconds = 0;
        } else {
            this.repeatIntervalSeconds = repeatIntervalSeconds;
        }
    }

    /**
     * Compares all five fields in declaration order and returns false at the first difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmLevelPlaylists)) {
            return false;
        }
        AlarmLevelPlaylists alarmLevelPlaylists = (AlarmLevelPlaylists) obj;
        if (!fg.k_2.b(this.level, alarmLevelPlaylists.level)) {
            return false;
        }
        if (!fg.k_2.b(this.startPlaylist, alarmLevelPlaylists.startPlaylist)) {
            return false;
        }
        if (!fg.k_2.b(this.playlist, alarmLevelPlaylists.playlist)) {
            return false;
        }
        if (!fg.k_2.b(this.endPlaylist, alarmLevelPlaylists.endPlaylist)) {
            return false;
        }
        return this.repeatIntervalSeconds == alarmLevelPlaylists.repeatIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, so objects that are equal get equal
        // hashes.
        return Integer.hashCode(this.repeatIntervalSeconds) + androidx.datastore.preferences.protobuf.d_2.c(androidx.datastore.preferences.protobuf.d_2.c(androidx.datastore.preferences.protobuf.d_2.c(this.level.hashCode() * 31, 31, this.startPlaylist), 31, this.playlist), 31, this.endPlaylist);
    }

    @Override
    public final String toString() {
        String level = this.level;
        List startPlaylist = this.startPlaylist;
        List playlist = this.playlist;
        List endPlaylist = this.endPlaylist;
        int repeatIntervalSeconds = this.repeatIntervalSeconds;
        StringBuilder builder = new StringBuilder("AlarmLevelPlaylists(level=");
        builder.append(level);
        builder.append(", startPlaylist=");
        builder.append(startPlaylist);
        builder.append(", playlist=");
        builder.append(playlist);
        builder.append(", endPlaylist=");
        builder.append(endPlaylist);
        builder.append(", repeatIntervalSeconds=");
        return PlaybackUtil.appendIntAndString(builder, repeatIntervalSeconds, ")");
    }
}
