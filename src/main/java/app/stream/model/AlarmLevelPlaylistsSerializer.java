/*
 * Converts AlarmLevelPlaylists to and from any kotlinx.serialization format through a five-element
 * descriptor. The element order fixes each field's index, its mask bit and its childSerializers
 * slot. deserialize reads elements in whatever order the decoder reports them, remembers each
 * value and its bit, and hands both to the mask constructor, which supplies defaults and enforces
 * the required level. serialize always writes level, and writes the other four only when they
 * differ from the defaults the constructor fills in or when the format asks for defaults.
 */
package app.stream.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AlarmLevelPlaylistsSerializer implements GeneratedSerializer {

    public static final AlarmLevelPlaylistsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned while building the descriptor because the descriptor takes the
        // serializer. The 5 is the element count and must match the addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.AlarmLevelPlaylists", INSTANCE = new AlarmLevelPlaylistsSerializer(), 5);
        // The second argument marks an element optional. Only level is false, matching the
        // constructor's required bit 1.
        serialDescriptor.addElement("level", false);
        serialDescriptor.addElement("start_playlist", true);
        serialDescriptor.addElement("playlist", true);
        serialDescriptor.addElement("end_playlist", true);
        serialDescriptor.addElement("repeat_interval_seconds", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        Lazy[] childSerializers = AlarmLevelPlaylists.childSerializers;
        // one bit per element index that was read
        int mask = 0;
        // These starting values reach the constructor only for elements whose bit stays clear, and
        // the constructor replaces them or throws.
        int repeatIntervalSeconds = 0;
        String level = null;
        List startPlaylist = null;
        List playlist = null;
        List endPlaylist = null;
        boolean reading = true;
        while (reading) {
            // The decoder returns -1 once no elements remain, which ends the loop.
            int index = composite.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    level = composite.decodeStringElement(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    // The earlier list, if any, is handed to the decoder as the previous value
                    // when the element repeats. The list serializer comes from the lazily built
                    // slot 1 of AlarmLevelPlaylists.childSerializers.
                    startPlaylist = (List) composite.decodeSerializableElement(desc, 1, (KSerializer) childSerializers[1].getValue(), startPlaylist);
                    mask |= 2;
                } else if (index == 2) {
                    playlist = (List) composite.decodeSerializableElement(desc, 2, (KSerializer) childSerializers[2].getValue(), playlist);
                    mask |= 4;
                } else if (index == 3) {
                    endPlaylist = (List) composite.decodeSerializableElement(desc, 3, (KSerializer) childSerializers[3].getValue(), endPlaylist);
                    mask |= 8;
                } else if (index == 4) {
                    repeatIntervalSeconds = composite.decodeIntElement(desc, 4);
                    mask |= 16;
                } else {
                    // Any index outside 0 to 4 aborts decoding instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            } else {
                reading = false;
            }
        }
        composite.endStructure(desc);
        // Example: input with only level and repeat_interval_seconds ends with mask 17 (1 plus
        // 16). The three lists arrive as null and the constructor replaces them with empty lists.
        return new AlarmLevelPlaylists(mask, level, startPlaylist, playlist, endPlaylist, repeatIntervalSeconds);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AlarmLevelPlaylists value = (AlarmLevelPlaylists) obj;
        fg.k_2.f(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Lazy[] childSerializers = AlarmLevelPlaylists.childSerializers;
        // level is written unconditionally because it has no default.
        output.encodeStringElement(desc, 0, value.level);
        // optional elements are written only when they differ from their defaults
        boolean encodeStartPlaylist = output.shouldEncodeElementDefault(desc, 1);
        List startPlaylist = value.startPlaylist;
        // The empty list here and 0 for repeatIntervalSeconds must stay equal to the constructor's
        // defaults. Otherwise a skipped value would decode as something else.
        if (encodeStartPlaylist || !Intrinsics.areEqual(startPlaylist, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 1, (KSerializer) childSerializers[1].getValue(), startPlaylist);
        }
        boolean encodePlaylist = output.shouldEncodeElementDefault(desc, 2);
        List playlist = value.playlist;
        if (encodePlaylist || !Intrinsics.areEqual(playlist, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 2, (KSerializer) childSerializers[2].getValue(), playlist);
        }
        boolean encodeEndPlaylist = output.shouldEncodeElementDefault(desc, 3);
        List endPlaylist = value.endPlaylist;
        if (encodeEndPlaylist || !Intrinsics.areEqual(endPlaylist, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 3, (KSerializer) childSerializers[3].getValue(), endPlaylist);
        }
        // An interval of 0 is omitted unless the format forces defaults out, and it reads back as
        // 0 through the cleared bit 16.
        if (output.shouldEncodeElementDefault(desc, 4) || value.repeatIntervalSeconds != 0) {
            output.encodeIntElement(desc, 4, value.repeatIntervalSeconds);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = AlarmLevelPlaylists.childSerializers;
        // Array order follows element order: the string serializer, the three lazily created list
        // serializers, then the int serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue(), (KSerializer) childSerializers[2].getValue(), (KSerializer) childSerializers[3].getValue(), IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
