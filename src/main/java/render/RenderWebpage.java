/*
 * Immutable web page entry holding a primary url with backup urls and content, an offline fallback
 * uri and flag, cache and refresh settings, a timeout and an integer scale. Apart from the Content
 * accessors, it provides value equality, hashing and a readable string. Each of these covers all
 * thirteen fields in declaration order.
 */
package render;

import androidx.datastore.preferences.protobuf.d_2;
import com.google.protobuf.Internal;
import playback.PlaybackUtil;

import java.util.ArrayList;

/**
 * Web page content with optional offline fallback and refresh settings. getVolume() returns volume and canPrepare()
 * returns prepare.
 */
public final class RenderWebpage implements Content {
    public final int streamId;
    public final String streamName;
    public final boolean prepare;
    public final float volume;
    public final String url;
    public final Internal.ProtobufList backupUrls;
    public final ArrayList backupContent;
    public final String offlineUri;
    public final boolean displayOffline;
    public final boolean noCache;
    public final long refreshInterval;
    public final long timeout;
    public final int scale;

    public RenderWebpage(int streamId, String streamName, boolean prepare, float volume, String url, Internal.ProtobufList backupUrls, ArrayList backupContent, String offlineUri, boolean displayOffline, boolean noCache, long refreshInterval, long timeout, int scale) {
        this.streamId = streamId;
        this.streamName = streamName;
        this.prepare = prepare;
        this.volume = volume;
        this.url = url;
        this.backupUrls = backupUrls;
        this.backupContent = backupContent;
        this.offlineUri = offlineUri;
        this.displayOffline = displayOffline;
        this.noCache = noCache;
        this.refreshInterval = refreshInterval;
        this.timeout = timeout;
        this.scale = scale;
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

        if (obj instanceof RenderWebpage) {
            RenderWebpage other = (RenderWebpage)obj;
            // streamName, url, backupUrls, backupContent and offlineUri are dereferenced here, so
            // a null in any of them makes equals throw. The primitives use ==, and volume uses
            // Float.compare so that NaN matches NaN.
            if (this.streamId == other.streamId && this.streamName.equals(other.streamName) && this.prepare == other.prepare && Float.compare(this.volume, other.volume) == 0 && this.url.equals(other.url) && this.backupUrls.equals(other.backupUrls) && this.backupContent.equals(other.backupContent) && this.offlineUri.equals(other.offlineUri) && this.displayOffline == other.displayOffline && this.noCache == other.noCache && this.refreshInterval == other.refreshInterval && this.timeout == other.timeout && this.scale == other.scale) {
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
        // Folding follows the order equals uses: the running value passes through the d_2 and
        // PlaybackUtil helpers field by field. The two booleans and the two longs each go through
        // their own helper.
        int hash = Integer.hashCode(this.streamId) * 31;
        hash = PlaybackUtil.hashBoolean(d_2.b(hash, 31, this.streamName), 31, this.prepare);
        hash = d_2.b((Float.hashCode(this.volume) + hash) * 31, 31, this.url);
        hash = (hash + this.backupUrls.hashCode()) * 31;
        hash = d_2.b((hash + this.backupContent.hashCode()) * 31, 31, this.offlineUri);
        hash = PlaybackUtil.hashBoolean(hash, 31, this.displayOffline);
        hash = PlaybackUtil.hashBoolean(hash, 31, this.noCache);
        // scale is added last as Integer.hashCode, which is the int itself. For example, scale 2
        // adds exactly 2 to the value built from the earlier fields.
        return Integer.hashCode(this.scale) + PlaybackUtil.hashLong(PlaybackUtil.hashLong(hash, 31, this.refreshInterval), 31, this.timeout);
    }

    @Override
    public final String toString() {
        // The builder is seeded with the id and name segments, labelled id and name rather than
        // streamId and streamName.
        StringBuilder builder = d_2.n("RenderWebpage(id=", this.streamId, ", name=", this.streamName, ", prepare=");
        builder.append(this.prepare);
        builder.append(", volume=");
        builder.append(this.volume);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", backupUrls=");
        builder.append(this.backupUrls);
        builder.append(", backupContent=");
        builder.append(this.backupContent);
        builder.append(", offlineUri=");
        builder.append(this.offlineUri);
        builder.append(", displayOffline=");
        builder.append(this.displayOffline);
        builder.append(", noCache=");
        builder.append(this.noCache);
        builder.append(", refreshInterval=");
        builder.append(this.refreshInterval);
        // appendStringLong takes the timeout label, the value and the following scale label in one
        // call. appendIntAndString then adds the scale and the closing parenthesis and returns the
        // finished string.
        PlaybackUtil.appendStringLong(builder, ", timeout=", this.timeout, ", scale=");

        return PlaybackUtil.appendIntAndString(builder, this.scale, ")");
    }
}
