/*
 * Holds one video item that implements SchemaItem, built from a presence mask plus raw values. The
 * constructor requires id, url, size and duration, and gives every other field a fixed default
 * when its bit is clear: empty name, menu off, menuOrder 1, no picture, prepare on, fadeBefore 0,
 * volume 100 and contentScale FIT. equals, hashCode and toString then cover all twelve fields in
 * declaration order. The static childSerializers array holds a lazy serializer only for
 * contentScale, at slot 11, which matches its mask bit 0x800 = 1 << 11.
 */
package app.stream.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class VideoContent implements SchemaItem {

    public static final VideoContentCompanion Companion = new VideoContentCompanion();

    /**
     * Indexed by element number; slots 0 to 10 are null because those fields need no entry here.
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

    public final long duration;

    public final ImageFit contentScale;

    static {
        DefaultListProvider contentScaleSerializer = new DefaultListProvider(2);
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, contentScaleSerializer)};
    }

    // seen: bit mask of the fields present in the decoded input; id, url, size and duration are required
    public VideoContent(int seen, int id, String url, String name, boolean menu, int menuOrder, String picture,
            boolean prepare, long fadeBefore, int volume, long size, long duration, ImageFit contentScale) {
        // 0x603 = 1539 combines bit 0 (id), bit 1 (url), bit 9 (size) and bit 10 (duration).
        // Example: seen = 0x203 lacks bit 10, so seen & 0x603 = 0x203, which differs from 0x603,
        // and duration is reported missing.
        if (1539 != (seen & 0x603)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1539, VideoContentSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.url = url;
        // Each optional field takes a fixed default when its bit is clear, so an item decoded
        // without those elements equals one built with the defaults present.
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
        if ((seen & 0x10) == 0) {
            this.menuOrder = 1;
        } else {
            this.menuOrder = menuOrder;
        }
        // picture is the only field whose default is null; hashCode counts a null picture as 0.
        if ((seen & 0x20) == 0) {
            this.picture = null;
        } else {
            this.picture = picture;
        }
        if ((seen & 0x40) == 0) {
            this.prepare = true;
        } else {
            this.prepare = prepare;
        }
        if ((seen & 0x80) == 0) {
            this.fadeBefore = 0L;
        } else {
            this.fadeBefore = fadeBefore;
        }
        if ((seen & 0x100) == 0) {
            this.volume = 100;
        } else {
            this.volume = volume;
        }
        // size and duration are required by the mask check above, so they are stored without a bit
        // test.
        this.size = size;
        this.duration = duration;
        // contentScale falls back to ImageFit.FIT; hashCode calls contentScale.hashCode() directly
        // and relies on it being non-null.
        this.contentScale = (seen & 0x800) == 0 ? ImageFit.FIT : contentScale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof VideoContent) {
            VideoContent videoContent = (VideoContent)other;
            // Primitives are compared with != and references through fg.k_2.b; contentScale, an
            // enum, is compared by identity. The first mismatch returns false.
            if (id != videoContent.id) {
                return false;
            } else if (!fg.k_2.b(url, videoContent.url)) {
                return false;
            } else if (!fg.k_2.b(name, videoContent.name)) {
                return false;
            } else if (menu != videoContent.menu) {
                return false;
            } else if (menuOrder != videoContent.menuOrder) {
                return false;
            } else if (!fg.k_2.b(picture, videoContent.picture)) {
                return false;
            } else if (prepare != videoContent.prepare) {
                return false;
            } else if (fadeBefore != videoContent.fadeBefore) {
                return false;
            } else if (volume != videoContent.volume) {
                return false;
            } else if (size != videoContent.size) {
                return false;
            } else if (duration != videoContent.duration) {
                return false;
            } else if (contentScale != videoContent.contentScale) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31. menuOrder and volume enter as raw ints, booleans
        // through Boolean.hashCode (1231 for true, 1237 for false), and longs through
        // Long.hashCode (high and low 32 bits XORed, so fadeBefore 0 adds 0 and a duration of 2^32
        // adds 1). url, name and contentScale are used without a null check.
        return (
                (
                        (
                                (
                                        (
                                                (
                                                        (
                                                                (
                                                                        (
                                                                                (
                                                                                        Integer.hashCode(id) * 31 + url.hashCode()
                                                                                ) * 31 + name.hashCode()
                                                                        ) * 31 + Boolean.hashCode(menu)
                                                                ) * 31 + menuOrder
                                                        ) * 31 + (picture == null ? 0 : picture.hashCode())
                                                ) * 31 + Boolean.hashCode(prepare)
                                        ) * 31 + Long.hashCode(fadeBefore)
                                ) * 31 + volume
                        ) * 31 + Long.hashCode(size)
                ) * 31 + Long.hashCode(duration)
        ) * 31 + contentScale.hashCode();
    }

    @Override
    public String toString() {
        // A missing picture prints as null, and contentScale prints its enum constant name.
        return (
                "VideoContent(id=" + id
                        + ", url=" + url
                        + ", name=" + name
                        + ", menu=" + menu
                        + ", menuOrder=" + menuOrder
                        + ", picture=" + picture
                        + ", prepare=" + prepare
                        + ", fadeBefore=" + fadeBefore
                        + ", volume=" + volume
                        + ", size=" + size
                        + ", duration=" + duration
                        + ", contentScale=" + contentScale
                        + ")"
        );
    }
}
