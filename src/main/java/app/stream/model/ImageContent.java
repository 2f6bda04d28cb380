/*
 * Holds one image entry as an immutable value with twelve fields, built by ImageContentSerializer
 * through the constructor that takes a seen bit mask. The mask says which elements were present in
 * the input. Required bits are checked first, and each optional field missing from the mask gets a
 * fixed default instead of the passed argument. equals, hashCode and toString cover all twelve
 * fields, and childSerializers supplies the lazily created serializer used for contentScale.
 */
package app.stream.model;

import app.core.LazyProvider;
import playback.PlaybackUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ImageContent implements SchemaItem {
    public static final ImageContentCompanion Companion = new ImageContentCompanion();
    /**
     * Indexed like the descriptor elements; only slot 11 (contentScale) is filled, and the rest
     * stay null because the serializer uses built-in serializers for them.
     */
    public static final Lazy[] childSerializers;
    public final int id;
    public final String url;
    public final String name;

    public final boolean menu;

    public final int menuOrder;

    public final String picture;

    public final boolean prepare;

    public final long fadeBefore;

    public final int volume;
    public final long size;
    public final long durationMs;

    public final ImageFit contentScale;

    static {
        // In PUBLICATION mode, concurrent first reads may each run the provider, but every caller
        // then sees the one value that was published first.
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(20))};
    }

    /**
     * Bit i of seen marks element i as decoded, matching the order of the arguments that follow
     * it.
     */
    public ImageContent(int seen, int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, long size, long durationMs, ImageFit imageFit) {
        // 1539 is 1+2+512+1024, the bits of id, url, size and durationMs; if any is missing, for
        // example seen=1537 without url, the helper throws a missing-field error, and throw null
        // only ends the branch so the final fields need no assignment on that path.
        if (1539 != (seen & 1539)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1539, ImageContentSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.url = url;
        // When their bit is clear, optional fields fall back to these defaults: name "", menu
        // false, menuOrder 1, picture null, prepare true, fadeBefore 0, volume 100, contentScale
        // FIT. ImageContentSerializer.serialize omits a field equal to the same default, so the
        // two lists must change together.
        if ((seen & 4) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 8) == 0) {
            this.menu = false;
        } else {
            this.menu = menu;
        }
        if ((seen & 16) == 0) {
            this.menuOrder = 1;
        } else {
            this.menuOrder = menuOrder;
        }
        if ((seen & 32) == 0) {
            this.picture = null;
        } else {
            this.picture = picture;
        }
        if ((seen & 64) == 0) {
            this.prepare = true;
        } else {
            this.prepare = prepare;
        }
        if ((seen & 128) == 0) {
            this.fadeBefore = 0L;
        } else {
            this.fadeBefore = fadeBefore;
        }
        if ((seen & 256) == 0) {
            this.volume = 100;
        } else {
            this.volume = volume;
        }
        // size and durationMs are taken as given because the mask check above has already proved
        // that both were decoded.
        this.size = size;
        this.durationMs = durationMs;
        // Bit 2048 is element 11, content_scale.
        if ((seen & 2048) == 0) {
            this.contentScale = ImageFit.FIT;
        } else {
            this.contentScale = imageFit;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageContent)) {
            return false;
        }
        ImageContent other = (ImageContent) obj;
        // Primitive fields compare with ==, and the check stops at the first field that differs.
        if (this.id != other.id || !fg.k_2.b(this.url, other.url) || !fg.k_2.b(this.name, other.name) || this.menu != other.menu || this.menuOrder != other.menuOrder || !fg.k_2.b(this.picture, other.picture) || this.prepare != other.prepare || this.fadeBefore != other.fadeBefore || this.volume != other.volume) {
            return false;
        }
        if (this.size == other.size && this.durationMs == other.durationMs) {
            // contentScale is compared by reference.
            return this.contentScale == other.contentScale;
        }
        return false;
    }

    public final int hashCode() {
        // Fields are folded in the same order that equals compares them, so objects equal there
        // also hash equally; a null picture contributes 0.
        int result = PlaybackUtil.hashBoolean(androidx.datastore.preferences.protobuf.d_2.b(androidx.datastore.preferences.protobuf.d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        String picture = this.picture;
        return this.contentScale.hashCode() + PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashInt(this.volume, PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((PlaybackUtil.hashInt(this.menuOrder, result, 31) + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31, this.fadeBefore), 31), 31, this.size), 31, this.durationMs);
    }

    public final String toString() {
        int id = this.id;
        String url = this.url;
        String name = this.name;
        boolean menu = this.menu;
        int menuOrder = this.menuOrder;
        String picture = this.picture;
        boolean prepare = this.prepare;
        long fadeBefore = this.fadeBefore;
        int volume = this.volume;
        long size = this.size;
        long durationMs = this.durationMs;
        ImageFit imageFit = this.contentScale;
        StringBuilder builder = androidx.datastore.preferences.protobuf.d_2.n("ImageContent(id=", id, ", url=", url, ", name=");
        builder.append(name);
        builder.append(", menu=");
        builder.append(menu);
        builder.append(", menuOrder=");
        builder.append(menuOrder);
        builder.append(", picture=");
        builder.append(picture);
        builder.append(", prepare=");
        builder.append(prepare);
        builder.append(", fadeBefore=");
        builder.append(fadeBefore);
        builder.append(", volume=");
        builder.append(volume);
        builder.append(", size=");
        builder.append(size);
        // durationMs is printed under the label duration.
        PlaybackUtil.appendStringLong(builder, ", duration=", durationMs, ", contentScale=");
        builder.append(imageFit);
        builder.append(")");
        return builder.toString();
    }
}
