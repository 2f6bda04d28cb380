/*
 * Immutable live stream entry with only an id, name, prepare flag, volume, url and timeout,
 * implementing Content with field-wise equality, hashing and a debug string.
 */
package render;
import fg.k_2;

import androidx.datastore.preferences.protobuf.d_2;
import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

/**
 * Stream item without backups or a visualizer. getVolume() returns volume and canPrepare() returns prepare.
 */
public final class RenderVideoStream implements Content {
    public final int streamId;
    public final String streamName;
    public final boolean prepare;
    public final float volume;
    public final String url;
    public final long timeout;

    /**
     * The parameter order differs from the field order: volume, id, timeout, name, url, prepare.
     * Callers must follow it, because swapping name and url would still compile.
     */
    public RenderVideoStream(float volume, int id, long timeout, String name, String url, boolean prepare) {
        this.streamId = id;
        this.streamName = name;
        this.prepare = prepare;
        this.volume = volume;
        this.url = url;
        this.timeout = timeout;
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

        if (!(obj instanceof RenderVideoStream)) {
            return false;
        }

        var other = (RenderVideoStream)obj;
        if (this.streamId != other.streamId) {
            return false;
        }

        if (!k_2.b(this.streamName, other.streamName)) {
            return false;
        }

        if (this.prepare != other.prepare) {
            return false;
        }

        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode in hashCode.
        if (Float.compare(this.volume, other.volume) != 0) {
            return false;
        }

        if (!k_2.b(this.url, other.url)) {
            return false;
        }

        return this.timeout == other.timeout;
    }

    @Override
    public final int getId() {
        return this.streamId;
    }

    @Override
    public final String getName() {
        return this.streamName;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.streamId) * 31;
        hash = PlaybackUtil.hashBoolean(d_2.b(hash, 31, this.streamName), 31, this.prepare);
        // timeout is added last through Long.hashCode, without another multiply. For example, a
        // timeout of 30000 adds 30000, since its high 32 bits are zero.
        return Long.hashCode(this.timeout) + d_2.b((Float.hashCode(this.volume) + hash) * 31, 31, this.url);
    }

    @Override
    public final String toString() {
        // The string labels the fields id and name rather than streamId and streamName.
        return d_2.n("RenderVideoStream(id=", this.streamId, ", name=", this.streamName, ", prepare=").append(this.prepare).append(", volume=").append(this.volume).append(", url=").append(this.url).append(", timeout=").append(this.timeout).append(")").toString();
    }
}
