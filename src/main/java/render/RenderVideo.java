/*
 * Immutable timed video entry with an id, name, prepare flag and volume, plus a local uri,
 * duration, content scale, an optional source url and an expected size. equals compares every
 * field in declaration order and stops at the first mismatch. hashCode folds the same fields in
 * the same order.
 */
package render;
import fg.k_2;

import androidx.datastore.preferences.protobuf.d_2;
import app.playlist2.ContentScale;
import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

/**
 * Timed video item. getDuration returns the stored duration, getVolume() returns volume and canPrepare() returns
 * prepare.
 */
public final class RenderVideo implements TimedRenderItem {
    public final int renderId;
    public final String renderName;
    public final boolean prepare;
    public final float volume;
    public final String uri;
    public final long duration;
    public final ContentScale contentScale;
    public final String sourceUrl;
    public final long expectedSize;

    public RenderVideo(int renderId, String renderName, boolean prepare, float volume, String uri, long duration, ContentScale contentScale, String sourceUrl, long expectedSize) {
        this.renderId = renderId;
        this.renderName = renderName;
        this.prepare = prepare;
        this.volume = volume;
        this.uri = uri;
        this.duration = duration;
        this.contentScale = contentScale;
        this.sourceUrl = sourceUrl;
        this.expectedSize = expectedSize;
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

        if (!(obj instanceof RenderVideo)) {
            return false;
        }

        var other = (RenderVideo)obj;
        if (this.renderId != other.renderId) {
            return false;
        }

        if (!k_2.b(this.renderName, other.renderName)) {
            return false;
        }

        if (this.prepare != other.prepare) {
            return false;
        }

        // Float.compare is used instead of != so that NaN matches NaN and 0.0f differs from -0.0f,
        // in line with Float.hashCode.
        if (Float.compare(this.volume, other.volume) != 0) {
            return false;
        }
        if (!k_2.b(this.uri, other.uri)) {
            return false;
        }

        if (this.duration != other.duration) {
            return false;
        }

        // contentScale is compared by identity, not equals. hashCode dereferences it, so it must
        // be non-null.
        if (this.contentScale != other.contentScale) {
            return false;
        }

        // sourceUrl is the field that hashCode explicitly null-guards, contributing 0 when it is
        // absent.
        if (!k_2.b(this.sourceUrl, other.sourceUrl)) {
            return false;
        }

        return this.expectedSize == other.expectedSize;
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
        // The fields are folded in the same order that equals checks them, so any new field must
        // be added to both methods at the matching position.
        int hash = Integer.hashCode(this.renderId) * 31;
        hash = PlaybackUtil.hashBoolean(d_2.b(hash, 31, this.renderName), 31, this.prepare);
        hash = d_2.b((Float.hashCode(this.volume) + hash) * 31, 31, this.uri);
        hash = PlaybackUtil.hashLong(hash, 31, this.duration);
        hash = (hash + this.contentScale.hashCode()) * 31;
        var url = this.sourceUrl;

        // Long.hashCode folds the size to an int as the high word XOR the low word. For example,
        // expectedSize 1048576 contributes 1048576, since its high word is zero.
        return ((hash + (url == null ? 0 : url.hashCode())) * 31) + Long.hashCode(this.expectedSize);
    }

    @Override
    public final String toString() {
        return d_2.n("RenderVideo(id=", this.renderId, ", name=", this.renderName, ", prepare=").append(this.prepare).append(", volume=").append(this.volume).append(", uri=").append(this.uri).append(", duration=").append(this.duration).append(", contentScale=").append(this.contentScale).append(", sourceUrl=").append(this.sourceUrl).append(", expectedSize=").append(this.expectedSize).append(")").toString();
    }
}
