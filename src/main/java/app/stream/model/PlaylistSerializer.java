/*
 * Reads and writes Playlist through an eight-element descriptor whose element order sets each
 * field's index, mask bit and childSerializers slot. deserialize collects decoded values into
 * locals and a bit mask, in any element order, and passes them to the mask constructor. The
 * constructor checks the five required fields and fills defaults for the others. serialize always
 * writes those five ints. It writes mute, video_buffer and content only when they differ from the
 * constructor's defaults or the format asks for defaults, so omitted values decode back to the
 * same defaults.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PlaylistSerializer implements GeneratedSerializer {

    public static final PlaylistSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is set inside the descriptor call because the descriptor needs the serializer.
        // The 8 must equal the number of addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.Playlist", INSTANCE = new PlaylistSerializer(), 8);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("width", false);
        serialDescriptor.addElement("height", false);
        serialDescriptor.addElement("top", false);
        serialDescriptor.addElement("left", false);
        // The elements marked true from here on are the optional ones, which the constructor
        // defaults when their bit is clear.
        serialDescriptor.addElement("mute", true);
        serialDescriptor.addElement("video_buffer", true);
        serialDescriptor.addElement("content", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        Lazy[] childSerializers = Playlist.childSerializers;
        // one bit per element index that was read
        int mask = 0;
        boolean reading = true;
        boolean mute = false;
        long videoBuffer = 0;
        List content = null;
        // These starting values reach the constructor only for elements whose bit stays clear,
        // where it either throws or substitutes its own default.
        int id = 0;
        int width = 0;
        int height = 0;
        int top = 0;
        int left = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            // An index of -1 ends the loop. Each index n from 0 to 7 decodes one element and sets
            // bit 1 << n, so case 6 sets 64.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeIntElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    width = composite.decodeIntElement(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    height = composite.decodeIntElement(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    top = composite.decodeIntElement(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    left = composite.decodeIntElement(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    mute = composite.decodeBooleanElement(desc, 5);
                    mask |= 32;
                    break;
                case 6:
                    videoBuffer = composite.decodeLongElement(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    // The earlier content, if any, is handed to the decoder as the previous value
                    // when the element repeats.
                    content = (List) composite.decodeSerializableElement(desc, 7, (KSerializer) childSerializers[7].getValue(), content);
                    mask |= 128;
                    break;
                default:
                    // An index beyond 7 aborts decoding and reports that index.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // Example: reading id, width, height, top, left and content gives mask 159 (31 plus 128),
        // so mute stays false and videoBuffer stays 0.
        return new Playlist(mask, id, width, height, top, left, mute, videoBuffer, content);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Playlist value = (Playlist) obj;
        fg.k_2.f(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Lazy[] childSerializers = Playlist.childSerializers;
        output.encodeIntElement(desc, 0, value.id);
        output.encodeIntElement(desc, 1, value.width);
        output.encodeIntElement(desc, 2, value.height);
        output.encodeIntElement(desc, 3, value.top);
        output.encodeIntElement(desc, 4, value.left);
        // optional elements are written only when they differ from their defaults
        boolean encodeMute = output.shouldEncodeElementDefault(desc, 5);
        boolean mute = value.mute;
        // mute is written only when true, because false is what a cleared bit 32 decodes to.
        if (encodeMute || mute) {
            output.encodeBooleanElement(desc, 5, mute);
        }
        boolean encodeVideoBuffer = output.shouldEncodeElementDefault(desc, 6);
        long videoBuffer = value.videoBuffer;
        if (encodeVideoBuffer || videoBuffer != 0) {
            output.encodeLongElement(desc, 6, videoBuffer);
        }
        boolean encodeContent = output.shouldEncodeElementDefault(desc, 7);
        List content = value.content;
        // An empty content list is left out, and it decodes back as the empty list.
        if (encodeContent || !Intrinsics.areEqual(content, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 7, (KSerializer) childSerializers[7].getValue(), content);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = Playlist.childSerializers;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Slot order follows the descriptor: five ints, a boolean, a long, then the lazily created
        // content serializer.
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) childSerializers[7].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
