/*
 * Immutable stream entry carrying a primary url, backup urls, backup content, a timeout and an
 * optional visualizer, read through the Content accessors. equals and hashCode walk the same nine
 * fields in the same order, so equal instances hash alike.
 */
package render;
import fg.k_2;

import androidx.datastore.preferences.protobuf.d_2;
import app.playlist2.SoundVisualizer;
import com.google.protobuf.Internal;
import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

import java.util.ArrayList;

/**
 * Stream content value object. getVolume() returns volume and canPrepare() returns prepare.
 */
public final class RenderStream implements Content {
    public final int streamId;
    public final String streamName;
    public final boolean prepare;
    public final float volume;
    public final String url;
    public final Internal.ProtobufList backupUrls;
    public final ArrayList backupContent;
    public final long timeout;
    public final SoundVisualizer visualizer;

    public RenderStream(int streamId, String streamName, boolean prepare, float volume, String url, Internal.ProtobufList backupUrls, ArrayList backupContent, long timeout, SoundVisualizer visualizer) {
        this.streamId = streamId;
        this.streamName = streamName;
        this.prepare = prepare;
        this.volume = volume;
        this.url = url;
        this.backupUrls = backupUrls;
        this.backupContent = backupContent;
        this.timeout = timeout;
        this.visualizer = visualizer;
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

        if (obj instanceof RenderStream) {
            RenderStream other = (RenderStream)obj;
            // streamName, url, backupUrls and backupContent are dereferenced directly, so they
            // must be non-null for equals to return rather than throw; only visualizer goes
            // through k_2.b. Float.compare makes NaN volumes equal to each other and keeps 0.0f
            // and -0.0f apart.
            if (this.streamId == other.streamId && this.streamName.equals(other.streamName) && this.prepare == other.prepare && Float.compare(this.volume, other.volume) == 0 && this.url.equals(other.url) && this.backupUrls.equals(other.backupUrls) && this.backupContent.equals(other.backupContent) && this.timeout == other.timeout && k_2.b(this.visualizer, other.visualizer)) {
                return true;
            }
        }

        return false;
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
        // The hash builds in field order through the d_2 and PlaybackUtil helpers. Float.hashCode
        // agrees with the Float.compare rule used in equals.
        int hash = Integer.hashCode(this.streamId) * 31;
        hash = PlaybackUtil.hashBoolean(d_2.b(hash, 31, this.streamName), 31, this.prepare);
        hash = d_2.b((Float.hashCode(this.volume) + hash) * 31, 31, this.url);
        hash = (hash + this.backupUrls.hashCode()) * 31;
        hash = PlaybackUtil.hashLong((hash + this.backupContent.hashCode()) * 31, 31, this.timeout);
        // visualizer is the only field given an explicit null guard, contributing 0 when absent.
        // It is added last without a further multiply.
        var visualizer = this.visualizer;
        return hash + (visualizer == null ? 0 : visualizer.hashCode());
    }

    @Override
    public final String toString() {
        // d_2.n starts the builder with the id and name pieces. The text labels them id= and name=
        // rather than streamId and streamName.
        return d_2.n("RenderStream(id=", this.streamId, ", name=", this.streamName, ", prepare=").append(this.prepare).append(", volume=").append(this.volume).append(", url=").append(this.url).append(", backupUrls=").append(this.backupUrls).append(", backupContent=").append(this.backupContent).append(", timeout=").append(this.timeout).append(", visualizer=").append(this.visualizer).append(")").toString();
    }
}
