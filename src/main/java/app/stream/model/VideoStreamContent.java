/*
 * Immutable description of a video stream entry with id, url, display and menu settings, fade,
 * volume and timeout; it implements SchemaItem. Its constructor takes a bitmask of which fields
 * were present, requires the first two fields and fills every other absent field with a fixed
 * default. equals compares all ten fields, and hashCode folds them in the same order with
 * multiplier 31.
 */
package app.stream.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class VideoStreamContent implements SchemaItem {
    public static final VideoStreamCompanion Companion = new VideoStreamCompanion();
    public final int contentId;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    public final long fadeBefore;
    public final int volume;
    public final long timeout;

    /**
     * Bits follow field order: 1 contentId, 2 url, 4 name, 8 menu, 16 menuOrder, 32 picture, 64
     * prepare, 128 fadeBefore, 256 volume, 512 timeout. A mask of 3 yields an item with an empty
     * name, menu off, menuOrder 1, no picture, prepare on, fadeBefore 0, volume 100 and timeout
     * 5000.
     */
    public VideoStreamContent(int seen, int contentId, String url, String name, boolean menu,
                              int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, long timeout) {
        // Without both contentId and url, throwMissingFieldException reports the gap. A mask such
        // as 7 passes because 7 & 3 is 3.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, VideoStreamSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.contentId = contentId;
        this.url = url;
        // Arguments for absent fields are ignored, so a caller may pass any placeholder for them.
        if ((seen & 4) == 0) this.name = "";
        else this.name = name;
        if ((seen & 8) == 0) this.menu = false;
        else this.menu = menu;
        if ((seen & 16) == 0) this.menuOrder = 1;
        else this.menuOrder = menuOrder;
        if ((seen & 32) == 0) this.picture = null;
        else this.picture = picture;
        if ((seen & 64) == 0) this.prepare = true;
        else this.prepare = prepare;
        if ((seen & 128) == 0) this.fadeBefore = 0L;
        else this.fadeBefore = fadeBefore;
        if ((seen & 256) == 0) this.volume = 100;
        else this.volume = volume;
        if ((seen & 512) == 0) this.timeout = 5_000L;
        else this.timeout = timeout;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoStreamContent)) return false;
        VideoStreamContent content = (VideoStreamContent) other;
        if (this.contentId != content.contentId) return false;
        if (!Intrinsics.areEqual(this.url, content.url)) return false;
        if (!Intrinsics.areEqual(this.name, content.name)) return false;
        if (this.menu != content.menu) return false;
        if (this.menuOrder != content.menuOrder) return false;
        if (!Intrinsics.areEqual(this.picture, content.picture)) return false;
        if (this.prepare != content.prepare) return false;
        if (this.fadeBefore != content.fadeBefore) return false;
        if (this.volume != content.volume) return false;
        return this.timeout == content.timeout;
    }

    /**
     * Starts from contentId times 31 and passes the running value through helper calls for url,
     * name, menu, menuOrder, picture (0 when null), prepare, fadeBefore, volume and timeout in
     * turn. These are the same fields that equals compares.
     */
    @Override public int hashCode() {
        int result = PlaybackUtil.hashBoolean(androidx.datastore.preferences.protobuf.d_2.b(
                androidx.datastore.preferences.protobuf.d_2.b(Integer.hashCode(this.contentId) * 31, 31, this.url),
                31, this.name), 31, this.menu);
        result = PlaybackUtil.hashInt(this.menuOrder, result, 31);
        String pictureValue = this.picture;
        result = PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((result + (pictureValue == null ? 0 : pictureValue.hashCode())) * 31, 31, this.prepare), 31, this.fadeBefore);
        result = PlaybackUtil.hashInt(this.volume, result, 31);
        return Long.hashCode(this.timeout) + result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        // toString labels contentId as id.
        builder.append("VideoStreamContent(id=");
        builder.append(this.contentId);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", menu=");
        builder.append(this.menu);
        builder.append(", menuOrder=");
        builder.append(this.menuOrder);
        builder.append(", picture=");
        builder.append(this.picture);
        builder.append(", prepare=");
        builder.append(this.prepare);
        builder.append(", fadeBefore=");
        builder.append(this.fadeBefore);
        builder.append(", volume=");
        builder.append(this.volume);
        builder.append(", timeout=");
        builder.append(this.timeout);
        builder.append(')');
        return builder.toString();
    }
}
