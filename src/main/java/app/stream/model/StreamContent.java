/*
 * Holds one stream entry as an immutable value with thirteen fields: the same leading nine as
 * ImageContent, plus backup URL and file lists, a timeout and an optional visualizer. Its
 * constructor takes the seen bit mask produced while decoding, requires only id and url, and
 * substitutes fixed defaults for every other field whose bit is clear. childSerializers lazily
 * supplies serializers for the two list fields, and equals, hashCode and toString cover all
 * thirteen fields.
 */
package app.stream.model;

import java.util.List;

import playback.PlaybackUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class StreamContent implements SchemaItem {
    public final int id;
    public final String url;

    public final String name;

    public final boolean menu;

    public final int menuOrder;

    public final String picture;

    public final boolean prepare;

    public final long fadeBefore;

    public final int volume;

    public final List backupUrls;

    public final List backupFiles;

    public final long timeout;

    public final SoundVisualizer visualizer;

    /**
     * Indexed by element; slots 9 and 10 hold lazily built serializers for backupUrls and
     * backupFiles, created on first use in PUBLICATION mode, and the other slots are null.
     */
    public static final Lazy[] childSerializers = {null, null, null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultListProvider(0)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultListProvider(1)), null, null};
    public static final StreamContentCompanion Companion = new StreamContentCompanion();

    /**
     * Bit i of seen marks element i as present; the bits run id=1, url=2, name=4 and so on up to
     * visualizer=4096.
     */
    public StreamContent(int seen, int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, List backupUrls, List backupFiles, long timeout, SoundVisualizer visualizer) {
        // Mask 3 requires only id and url; seen=1 (url missing) reaches the helper, which throws,
        // and throw null just ends the branch.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, StreamSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.url = url;
        // With seen=3, every optional field below takes its default: name "", menu false,
        // menuOrder 1, picture null, prepare true, fadeBefore 0, volume 100, empty backup lists,
        // timeout 5000 and visualizer null.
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
        // A single value from emptyList() is the default for both list fields.
        List emptyList = CollectionsKt.emptyList();
        if ((seen & 512) == 0) {
            this.backupUrls = emptyList;
        } else {
            this.backupUrls = backupUrls;
        }
        if ((seen & 1024) == 0) {
            this.backupFiles = emptyList;
        } else {
            this.backupFiles = backupFiles;
        }
        // Bit 2048 is timeout; when it is absent, the timeout is 5000.
        this.timeout = (seen & 2048) == 0 ? 5000L : timeout;
        if ((seen & 4096) == 0) {
            this.visualizer = null;
        } else {
            this.visualizer = visualizer;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamContent)) {
            return false;
        }
        StreamContent streamContent = (StreamContent) obj;
        // Every field takes part: primitives compare with ==, and reference fields, including both
        // lists, go through fg.k_2.b.
        if (this.id != streamContent.id || !fg.k_2.b(this.url, streamContent.url) || !fg.k_2.b(this.name, streamContent.name) || this.menu != streamContent.menu || this.menuOrder != streamContent.menuOrder || !fg.k_2.b(this.picture, streamContent.picture) || this.prepare != streamContent.prepare || this.fadeBefore != streamContent.fadeBefore || this.volume != streamContent.volume || !fg.k_2.b(this.backupUrls, streamContent.backupUrls) || !fg.k_2.b(this.backupFiles, streamContent.backupFiles) || this.timeout != streamContent.timeout || !fg.k_2.b(this.visualizer, streamContent.visualizer)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are combined in the order that equals checks them; a null picture or visualizer
        // adds 0.
        int result = PlaybackUtil.hashBoolean(androidx.datastore.preferences.protobuf.d_2.b(androidx.datastore.preferences.protobuf.d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name), 31, this.menu);
        int withOrder = PlaybackUtil.hashInt(this.menuOrder, result, 31);
        String picture = this.picture;
        int withFade = PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((withOrder + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31, this.fadeBefore);
        int hashLong = PlaybackUtil.hashLong(androidx.datastore.preferences.protobuf.d_2.c(androidx.datastore.preferences.protobuf.d_2.c(PlaybackUtil.hashInt(this.volume, withFade, 31), 31, this.backupUrls), 31, this.backupFiles), 31, this.timeout);
        SoundVisualizer visualizer = this.visualizer;
        return hashLong + (visualizer == null ? 0 : visualizer.hashCode());
    }

    public final String toString() {
        // Prints every field, with the lists rendered through their own toString.
        StringBuilder builder = androidx.datastore.preferences.protobuf.d_2.n("StreamContent(id=", this.id, ", url=", this.url, ", name=");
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
        builder.append(", backupUrls=");
        builder.append(this.backupUrls);
        builder.append(", backupFiles=");
        builder.append(this.backupFiles);
        builder.append(", timeout=");
        builder.append(this.timeout);
        builder.append(", visualizer=");
        builder.append(this.visualizer);
        builder.append(")");
        return builder.toString();
    }
}
