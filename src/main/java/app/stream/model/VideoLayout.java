/*
 * Describes a video layout with an id, an optional Period, a schedule list, a width and height,
 * and a list of playlists. It is an immutable serializable value built by VideoLayoutSerializer
 * through a mask constructor. The constructor requires id, width and height, leaves period null
 * when absent, and makes either list empty when absent. childSerializers holds lazily created
 * serializers for slots 2 and 5 and is shared with the serializer. equals, hashCode and toString
 * cover all six fields.
 */
package app.stream.model;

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
public final class VideoLayout {

    public static final VideoLayoutCompanion Companion = new VideoLayoutCompanion();
    public static final Lazy[] childSerializers;
    public final int height;
    public final int id;

    public final Period period;

    public final List playlists;

    public final List schedule;
    public final int width;

    static {
        DefaultListProvider scheduleSerializer = new DefaultListProvider(3);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Slots follow element order: id, period, schedule, width, height, playlists. Only the two
        // list slots hold values here, each built on first access.
        childSerializers = new Lazy[]{null, null, LazyKt.lazy(mode, scheduleSerializer), null, null, LazyKt.lazy(mode, new DefaultListProvider(4))};
    }

    /**
     * The value 25 is bits 1, 8 and 16, for indexes 0, 3 and 4. For example, mask 27 (25 plus 2)
     * keeps period, while schedule and playlists become empty. Mask 24 throws because id is
     * missing.
     */
    public VideoLayout(int mask, int id, Period period, List schedule, int width, int height, List playlists) {
        // id, width and height are required
        if (25 != (mask & 25)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 25, VideoLayoutSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // period is the only field left null when absent, which is why hashCode checks it for
        // null.
        if ((mask & 2) == 0) {
            this.period = null;
        } else {
            this.period = period;
        }
        // Bits 4 and 32 are indexes 2 and 5. Absent lists become the empty list rather than null.
        if ((mask & 4) == 0) {
            this.schedule = CollectionsKt.emptyList();
        } else {
            this.schedule = schedule;
        }
        this.width = width;
        this.height = height;
        if ((mask & 32) == 0) {
            this.playlists = CollectionsKt.emptyList();
        } else {
            this.playlists = playlists;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoLayout)) {
            return false;
        }
        VideoLayout videoLayout = (VideoLayout) obj;
        if (this.id != videoLayout.id) {
            return false;
        }
        if (!fg.k_2.b(this.period, videoLayout.period)) {
            return false;
        }
        if (!fg.k_2.b(this.schedule, videoLayout.schedule)) {
            return false;
        }
        if (this.width != videoLayout.width) {
            return false;
        }
        if (this.height != videoLayout.height) {
            return false;
        }
        return fg.k_2.b(this.playlists, videoLayout.playlists);
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        Period period = this.period;
        // A null period contributes 0 to the hash. The remaining fields are folded in with
        // multiplier 31 in declaration order, and playlists is added last.
        return this.playlists.hashCode() + PlaybackUtil.hashInt(this.height, PlaybackUtil.hashInt(this.width, androidx.datastore.preferences.protobuf.d_2.c((hashCode + (period == null ? 0 : period.hashCode())) * 31, 31, this.schedule), 31), 31);
    }

    @Override
    public final String toString() {
        int id = this.id;
        Period period = this.period;
        List schedule = this.schedule;
        int width = this.width;
        int height = this.height;
        List playlists = this.playlists;
        StringBuilder builder = new StringBuilder("VideoLayout(id=");
        builder.append(id);
        builder.append(", period=");
        builder.append(period);
        builder.append(", schedule=");
        builder.append(schedule);
        builder.append(", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", playlists=");
        builder.append(playlists);
        builder.append(")");
        return builder.toString();
    }
}
