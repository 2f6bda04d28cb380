/*
 * Describes one playlist region with an id, a size, a position, a mute flag, a video buffer value
 * and a content list, as an immutable value built by PlaylistSerializer. The serializer passes a
 * bit mask of the elements it read. The constructor requires the first five elements and fills
 * false, 0 or an empty list for the rest. childSerializers is shared with the serializer, which
 * takes the content serializer from slot 7. equals compares all eight fields, and hashCode
 * combines all eight.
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
public final class Playlist {

    public static final PlaylistCompanion Companion = new PlaylistCompanion();
    /**
     * Only slot 7 is filled, because the other seven elements use built-in primitive serializers.
     * The content serializer is created on first access and published once.
     */
    public static final Lazy[] childSerializers;

    public final List content;
    public final int height;
    public final int id;
    public final int left;
    public final boolean mute;
    public final int top;
    public final long videoBuffer;
    public final int width;

    static {
        LazyProvider contentSerializer = new LazyProvider(22);
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, contentSerializer)};
    }

    /**
     * The value 31 covers bits 1 to 16, which stand for id, width, height, top and left. For
     * example, mask 95 (31 plus 64) keeps videoBuffer, leaves mute false and makes content empty.
     * Mask 30 throws because the bit for id is missing.
     */
    public Playlist(int mask, int id, int width, int height, int top, int left, boolean mute, long videoBuffer, List content) {
        // id, width, height, top and left are required
        if (31 != (mask & 31)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 31, PlaylistSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        // Bits 32, 64 and 128 are indexes 5 to 7. Unread ones become false, 0 and the empty list,
        // the same values PlaylistSerializer leaves out when writing.
        if ((mask & 32) == 0) {
            this.mute = false;
        } else {
            this.mute = mute;
        }
        if ((mask & 64) == 0) {
            this.videoBuffer = 0L;
        } else {
            this.videoBuffer = videoBuffer;
        }
        if ((mask & 128) == 0) {
            this.content = CollectionsKt.emptyList();
        } else {
            this.content = content;
        }
    }

    /**
     * Compares the eight fields in declaration order and returns false at the first difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Playlist)) {
            return false;
        }
        Playlist playlist = (Playlist) obj;
        if (this.id != playlist.id) {
            return false;
        }
        if (this.width != playlist.width) {
            return false;
        }
        if (this.height != playlist.height) {
            return false;
        }
        if (this.top != playlist.top) {
            return false;
        }
        if (this.left != playlist.left) {
            return false;
        }
        if (this.mute != playlist.mute) {
            return false;
        }
        if (this.videoBuffer != playlist.videoBuffer) {
            return false;
        }
        return fg.k_2.b(this.content, playlist.content);
    }

    @Override
    public final int hashCode() {
        // The id, times 31, seeds the chain. Each later field is passed to a PlaybackUtil helper
        // together with 31, and the content hash is added last.
        int idHash = Integer.hashCode(this.id) * 31;
        int width = this.width;
        int height = this.height;
        int top = this.top;
        int left = this.left;
        boolean mute = this.mute;
        long videoBuffer = this.videoBuffer;
        return this.content.hashCode() + PlaybackUtil.hashLong(PlaybackUtil.hashBoolean(PlaybackUtil.hashInt(left, PlaybackUtil.hashInt(top, PlaybackUtil.hashInt(height, PlaybackUtil.hashInt(width, idHash, 31), 31), 31), 31), 31, mute), 31, videoBuffer);
    }

    @Override
    public final String toString() {
        StringBuilder builder = PlaybackUtil.newBuilderWithInts("Playlist(id=", this.id, ", width=", this.width, ", height=");
        PlaybackUtil.appendIntsAndStrings(builder, this.height, ", top=", this.top, ", left=");
        return builder.append(this.left).append(", mute=").append(this.mute).append(", videoBuffer=").append(this.videoBuffer).append(", content=")
                .append(this.content).append(")").toString();
    }
}
