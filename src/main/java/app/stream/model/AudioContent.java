/*
 * Holds one audio item of the schema as an immutable value that AudioContentSerializer builds. The
 * decoder gathers the twelve properties together with a presence mask. The constructor checks that
 * mask for the four required elements and fills in defaults for the rest. equals, hashCode and
 * toString all cover the same twelve fields. As a result, two items decoded from inputs that
 * differ only in whether a default value was written out compare equal: an absent volume and an
 * explicit volume of 100 both end up as 100.
 */
package app.stream.model;

import androidx.datastore.preferences.protobuf.d_2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class AudioContent implements SchemaItem {
    /**
     * Shared entry point; its serializer() returns AudioContentSerializer.INSTANCE.
     */
    public static final AudioContentCompanion Companion = new AudioContentCompanion();
    /**
     * The fields are declared in a different order from the serial elements. The descriptor in
     * AudioContentSerializer alone fixes the wire order: id, url, name, menu, menu_order, picture,
     * prepare, fade_before, volume, size, duration_ms, visualizer.
     */
    public final long durationMs;
    public final boolean prepare;
    public final long size;
    public final int id;
    public final String url;
    public final String name;
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final int volume;

    /**
     * Null when the visualizer element was absent from the input or was decoded as an explicit
     * null.
     */
    public final SoundVisualizer visualizer;
    public final long fadeBefore;

    // Bits of mask tell which properties were present in the decoded input
    public AudioContent(int mask, int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, long fadeBefore, int volume, long size, long durationMs, SoundVisualizer visualizer) {
        String nameValue;
        boolean menuValue;
        boolean prepareValue;
        int menuOrderValue;
        long fadeBeforeValue;
        SoundVisualizer visualizerValue;
        int volumeValue;
        // 1539 is 0x1 | 0x2 | 0x200 | 0x400, the bits for id, url, size and duration_ms. These are
        // the only elements the descriptor declares as non-optional. For example, mask 0x203 lacks
        // duration_ms, so the library's missing-field exception is raised before any field is
        // assigned.
        if (1539 != (mask & 1539)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1539, AudioContentSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.url = url;
        // Each optional bit chooses between the decoded value and a default. Every default here
        // must equal the one the serializer compares against when it skips an element; otherwise a
        // value that was skipped on write would read back differently.
        if ((mask & 4) == 0) {
            nameValue = "";
        } else {
            nameValue = name;
        }
        this.name = nameValue;
        if ((mask & 8) == 0) {
            menuValue = false;
        } else {
            menuValue = menu;
        }
        this.menu = menuValue;
        if ((mask & 16) == 0) {
            menuOrderValue = 1;
        } else {
            menuOrderValue = menuOrder;
        }
        this.menuOrder = menuOrderValue;
        // The picture parameter is reused in place: it is cleared when bit 0x20 is absent. If the
        // bit is set but the input held an explicit null, the result is also null.
        if ((mask & 32) == 0) {
            picture = null;
        }
        this.picture = picture;
        // prepare defaults to true, unlike the other booleans. The decoder's local variable starts
        // as false, so without this bit test an absent element would wrongly read as false.
        if ((mask & 64) == 0) {
            prepareValue = true;
        } else {
            prepareValue = prepare;
        }
        this.prepare = prepareValue;
        if ((mask & 128) == 0) {
            fadeBeforeValue = 0;
        } else {
            fadeBeforeValue = fadeBefore;
        }
        this.fadeBefore = fadeBeforeValue;
        if ((mask & 256) == 0) {
            volumeValue = 100;
        } else {
            volumeValue = volume;
        }
        this.volume = volumeValue;
        // size and durationMs need no bit test, because the mask check above has already
        // guaranteed that both were decoded.
        this.size = size;
        this.durationMs = durationMs;
        // 2048 is 0x800, the bit the decoder sets for element index 11.
        if ((mask & 2048) == 0) {
            visualizerValue = null;
        } else {
            visualizerValue = visualizer;
        }
        this.visualizer = visualizerValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares fields in constructor order and returns on the first mismatch.
        // Intrinsics.areEqual handles null on either side for url, name, picture and visualizer.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioContent)) {
            return false;
        }
        AudioContent audioContent = (AudioContent) obj;
        if (this.id != audioContent.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, audioContent.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, audioContent.name)) {
            return false;
        }
        if (this.menu != audioContent.menu) {
            return false;
        }
        if (this.menuOrder != audioContent.menuOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.picture, audioContent.picture)) {
            return false;
        }
        if (this.prepare != audioContent.prepare) {
            return false;
        }
        if (this.fadeBefore != audioContent.fadeBefore) {
            return false;
        }
        if (this.volume != audioContent.volume) {
            return false;
        }
        if (this.size != audioContent.size) {
            return false;
        }
        if (this.durationMs != audioContent.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visualizer, audioContent.visualizer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes the same twelve fields that equals compares, in the same order, through helper
        // calls with factor 31. A nullable picture or visualizer contributes 0 when it is null.
        int combineString = d_2.b(d_2.b(Integer.hashCode(this.id) * 31, 31, this.url), 31, this.name);
        int hashInt = PlaybackUtil.hashInt(this.menuOrder, PlaybackUtil.hashBoolean(combineString, 31, this.menu), 31);
        String picture = this.picture;
        int hashLong = PlaybackUtil.hashLong(PlaybackUtil.hashBoolean((hashInt + (picture == null ? 0 : picture.hashCode())) * 31, 31, this.prepare), 31, this.fadeBefore);
        int hashLong2 = PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashInt(this.volume, hashLong, 31), 31, this.size), 31, this.durationMs);
        SoundVisualizer soundVisualizer = this.visualizer;
        return hashLong2 + (soundVisualizer == null ? 0 : soundVisualizer.hashCode());
    }

    @Override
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
        SoundVisualizer soundVisualizer = this.visualizer;
        // The helper call starts the builder with the id and url pairs. The remaining fields are
        // appended in declaration order.
        StringBuilder newBuilder = d_2.n("AudioContent(id=", id, ", url=", url, ", name=");
        newBuilder.append(name);
        newBuilder.append(", menu=");
        newBuilder.append(menu);
        newBuilder.append(", menuOrder=");
        newBuilder.append(menuOrder);
        newBuilder.append(", picture=");
        newBuilder.append(picture);
        newBuilder.append(", prepare=");
        newBuilder.append(prepare);
        newBuilder.append(", fadeBefore=");
        newBuilder.append(fadeBefore);
        newBuilder.append(", volume=");
        newBuilder.append(volume);
        newBuilder.append(", size=");
        newBuilder.append(size);
        // The label printed here is "duration=", not the field name durationMs.
        PlaybackUtil.appendStringLong(newBuilder, ", duration=", durationMs, ", visualizer=");
        newBuilder.append(soundVisualizer);
        newBuilder.append(")");
        return newBuilder.toString();
    }
}
