/*
 * Holds an alarm record with three required ints (id, width, height) and four lists that fall back
 * to an empty list when absent. AlarmSerializer.deserialize gathers the fields and a presence mask
 * and calls the constructor, which throws if any of the low three bits is clear; serialize reads
 * the public fields back. The static childSerializers array is shared with the serializer, which
 * reads only slots 3 to 6, one per list in field order, while the ints use IntSerializer directly.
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

@Serializable
public final class Alarm {

    public static final AlarmCompanion Companion = new AlarmCompanion();

    /**
     * Slots match descriptor indexes; a non-null slot builds its serializer on the first
     * getValue() and then returns that same value.
     */
    public static final Lazy[] childSerializers;

    public final int id;

    public final int width;

    public final int height;

    public final List startPlaylist;

    public final List playlist;

    public final List endPlaylist;

    public final List levels;

    static {
        LazyProvider startPlaylistSerializer = new LazyProvider(10);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode may run an initializer more than once under concurrent first access,
        // but every caller ends up with one published value.
        childSerializers = new Lazy[]{null, null, null, LazyKt.lazy(mode, startPlaylistSerializer),
                pf.a_2.c(mode, new LazyProvider(11)), pf.a_2.c(mode, new LazyProvider(12)),
                pf.a_2.c(mode, new LazyProvider(13))};
    }

    // seen: bit mask of the fields present in the decoded input; id, width and height are required
    public Alarm(int seen, int id, int width, int height, List startPlaylist, List playlist, List endPlaylist,
            List levels) {
        // Mask 7 covers the bits for id, width and height. Example: seen = 0x0D (id, height,
        // start_playlist) gives 0x0D & 7 = 5, not 7, so the missing width is reported through
        // throwMissingFieldException with the descriptor.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, AlarmSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.width = width;
        this.height = height;
        // Every absent list holds this same empty list object, and AlarmSerializer tests each list
        // against it before writing. Keep the two in step.
        List empty = CollectionsKt.emptyList();
        // Example: seen = 0x1F keeps startPlaylist (0x08) and playlist (0x10) and leaves
        // endPlaylist and levels as the empty list.
        if ((seen & 8) == 0) {
            this.startPlaylist = empty;
        } else {
            this.startPlaylist = startPlaylist;
        }
        if ((seen & 0x10) == 0) {
            this.playlist = empty;
        } else {
            this.playlist = playlist;
        }
        if ((seen & 0x20) == 0) {
            this.endPlaylist = empty;
        } else {
            this.endPlaylist = endPlaylist;
        }
        if ((seen & 0x40) == 0) {
            this.levels = empty;
            return;
        }
        this.levels = levels;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Alarm) {
            Alarm alarm = (Alarm)other;
            // Ints are compared first, then the four lists through fg.k_2.b; the first mismatch
            // returns false.
            if (id != alarm.id) {
                return false;
            } else if (width != alarm.width) {
                return false;
            } else if (height != alarm.height) {
                return false;
            } else if (!fg.k_2.b(startPlaylist, alarm.startPlaylist)) {
                return false;
            } else if (!fg.k_2.b(playlist, alarm.playlist)) {
                return false;
            } else if (!fg.k_2.b(endPlaylist, alarm.endPlaylist)) {
                return false;
            } else if (!fg.k_2.b(levels, alarm.levels)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * By the List contract an empty list hashes to 1. Example: id 1, width 2, height 3 and all
     * four lists empty gives 1026, then 31807, 986018, 30566559 and finally 947563330.
     */
    @Override
    public int hashCode() {
        // The lists are hashed without null checks, so all four must be non-null. Absent ones hold
        // empty list.
        return (
                (
                        (
                                (
                                        (
                                                (id * 31 + width) * 31 + height
                                        ) * 31 + startPlaylist.hashCode()
                                ) * 31 + playlist.hashCode()
                        ) * 31 + endPlaylist.hashCode()
                ) * 31 + levels.hashCode()
        );
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so an empty default shows as [].
        return (
                "Alarm(id=" + id
                        + ", width=" + width
                        + ", height=" + height
                        + ", startPlaylist=" + startPlaylist
                        + ", playlist=" + playlist
                        + ", endPlaylist=" + endPlaylist
                        + ", levels=" + levels
                        + ")"
        );
    }
}
