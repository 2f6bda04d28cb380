/*
 * Immutable timed YouTube entry keyed by a video id, with an id, name, prepare flag, volume and
 * duration. Equality, hashing and toString all cover these six fields in the same order.
 */
package render;
import fg.k_2;

import androidx.datastore.preferences.protobuf.d_2;
import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

/**
 * Timed YouTube item identified by videoId. getDuration returns the stored duration, getVolume() returns
 * volume and canPrepare() returns prepare.
 */
public final class RenderYoutube implements TimedRenderItem {
    public final int renderId;
    public final String renderName;
    public final boolean prepare;
    public final float volume;
    public final long duration;
    public final String videoId;

    /**
     * The parameter order differs from the field order: volume, id, duration, name, videoId,
     * prepare. videoId is passed to k_2.f with its name before any field is set.
     */
    public RenderYoutube(float volume, int id, long duration, String name, String videoId, boolean prepare) {
        k_2.f(videoId, "videoId");
        this.renderId = id;
        this.renderName = name;
        this.prepare = prepare;
        this.volume = volume;
        this.duration = duration;
        this.videoId = videoId;
    }

    @Override
    public final float getVolume() {
        return this.volume;
    }

    @Override
    public final boolean canPrepare() {
        return this.prepare;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RenderYoutube)) {
            return false;
        }

        var other = (RenderYoutube)obj;
        if (this.renderId != other.renderId) {
            return false;
        }

        if (!k_2.b(this.renderName, other.renderName)) {
            return false;
        }

        if (this.prepare != other.prepare) {
            return false;
        }
        // Float.compare keeps NaN equal to NaN and 0.0f distinct from -0.0f, consistent with
        // Float.hashCode in hashCode.
        if (Float.compare(this.volume, other.volume) != 0) {
            return false;
        }

        if (this.duration != other.duration) {
            return false;
        }
        return k_2.b(this.videoId, other.videoId);
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final int getId() {
        return this.renderId;
    }

    @Override
    public final String getName() {
        return this.renderName;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order that equals compares them, so a new field must be
        // added to both methods at the matching position.
        int hash = Integer.hashCode(this.renderId) * 31;
        hash = PlaybackUtil.hashBoolean(d_2.b(hash, 31, this.renderName), 31, this.prepare);
        hash = PlaybackUtil.hashLong((Float.hashCode(this.volume) + hash) * 31, 31, this.duration);

        // videoId is dereferenced without a null guard and is added last without a further
        // multiply.
        return hash + this.videoId.hashCode();
    }

    @Override
    public final String toString() {
        // The string uses the labels id and name for renderId and renderName.
        return d_2.n("RenderYoutube(id=", this.renderId, ", name=", this.renderName, ", prepare=").append(this.prepare).append(", volume=").append(this.volume).append(", duration=").append(this.duration).append(", videoId=").append(this.videoId).append(")").toString();
    }
}
