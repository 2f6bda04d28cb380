/*
 * Converts VideoContent to and from kotlinx.serialization structures under the serial name video,
 * with the same twelve elements, indices and default rules as ImageContentSerializer. deserialize
 * collects elements into typed locals and a seen bit mask, then passes both to the VideoContent
 * constructor. serialize always writes id, url, size and duration_ms, and skips the other elements
 * when they equal their defaults unless the encoder wants defaults. contentScale is handled by the
 * lazily created serializer in VideoContent.childSerializers slot 11, which deserialize, serialize
 * and childSerializers all read.
 */
package app.stream.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.Lazy;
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
import kotlinx.serialization.internal.StringSerializer;

public final class VideoContentSerializer implements GeneratedSerializer {

    public static final VideoContentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {

        // Created before the descriptor, because the descriptor takes the instance as its owner.
        INSTANCE = new VideoContentSerializer();

        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("video", INSTANCE, 12);
        // false marks id, url, size and duration_ms as required; the call order fixes the indices
        // 0 to 11 shared by every method below.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("menu", true);
        serialDescriptor.addElement("menu_order", true);
        serialDescriptor.addElement("picture", true);
        serialDescriptor.addElement("prepare", true);
        serialDescriptor.addElement("fade_before", true);
        serialDescriptor.addElement("volume", true);
        serialDescriptor.addElement("size", false);
        serialDescriptor.addElement("duration_ms", false);
        serialDescriptor.addElement("content_scale", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        // Read only for slot 11, the contentScale serializer.
        Lazy[] serializers = VideoContent.childSerializers;

        ImageFit contentScale = null;
        int id = 0;
        String url = null;
        String name = null;
        String picture = null;
        boolean menu = false;
        int menuOrder = 0;
        boolean prepare = false;
        int volume = 0;
        long fadeBefore = 0;
        long size = 0;
        // seen gets bit 1<<index for each decoded element, so id, url, size and duration_ms alone
        // give 1+2+512+1024 = 1539.
        int seen = 0;
        long duration = 0;
        int reading = 1;
        while (reading != 0) {
            // -1 ends the loop; an index past 11 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    id = input.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    url = input.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    name = input.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    menu = input.decodeBooleanElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    menuOrder = input.decodeIntElement(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    // picture may be null, so it uses the nullable path and receives its previous
                    // value.
                    picture = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, picture);
                    seen |= 32;
                    break;
                case 6:
                    prepare = input.decodeBooleanElement(desc, 6);
                    seen |= 64;
                    break;
                case 7:
                    fadeBefore = input.decodeLongElement(desc, 7);
                    seen |= 128;
                    break;
                case 8:
                    volume = input.decodeIntElement(desc, 8);
                    seen |= 256;
                    break;
                case 9:
                    size = input.decodeLongElement(desc, 9);
                    seen |= 512;
                    break;
                case 10:
                    duration = input.decodeLongElement(desc, 10);
                    seen |= 1024;
                    break;
                case 11:
                    // The first getValue() call runs the lazy provider, and later calls reuse its
                    // value.
                    contentScale = (ImageFit) input.decodeSerializableElement(desc, 11, (KSerializer) serializers[11].getValue(), contentScale);
                    seen |= 2048;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Values whose bit is clear are placeholders; the seen mask lets the constructor tell them
        // apart from decoded ones.
        return new VideoContent(seen, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, size, duration, contentScale);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VideoContent videoContent = (VideoContent) obj;
        fg.k_2.f(videoContent, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        Lazy[] serializers = VideoContent.childSerializers;

        int id = videoContent.id;
        ImageFit contentScale = videoContent.contentScale;
        int volume = videoContent.volume;
        long fadeBefore = videoContent.fadeBefore;
        boolean prepare = videoContent.prepare;
        String picture = videoContent.picture;
        int menuOrder = videoContent.menuOrder;
        boolean menu = videoContent.menu;
        String name = videoContent.name;

        // id and url are written without any default check.
        output.encodeIntElement(desc, 0, id);
        output.encodeStringElement(desc, 1, videoContent.url);

        // Each optional element is written if the encoder requests defaults or if its value
        // differs from the default: name not "", menu true, menuOrder not 1, picture non-null,
        // prepare false, fadeBefore not 0, volume not 100, contentScale not FIT.
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(name, "")) {
            output.encodeStringElement(desc, 2, name);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || menu) {
            output.encodeBooleanElement(desc, 3, menu);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || menuOrder != 1) {
            output.encodeIntElement(desc, 4, menuOrder);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || picture != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, picture);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || !prepare) {
            output.encodeBooleanElement(desc, 6, prepare);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || fadeBefore != 0) {
            output.encodeLongElement(desc, 7, fadeBefore);
        }
        if (output.shouldEncodeElementDefault(desc, 8) || volume != 100) {
            output.encodeIntElement(desc, 8, volume);
        }
        // size and duration_ms have no default and are always written; the value for duration_ms
        // comes from the field named duration.
        output.encodeLongElement(desc, 9, videoContent.size);
        output.encodeLongElement(desc, 10, videoContent.duration);
        if (output.shouldEncodeElementDefault(desc, 11) || contentScale != ImageFit.FIT) {
            output.encodeSerializableElement(desc, 11, (KSerializer) serializers[11].getValue(), contentScale);
        }
        // Ends the structure after the last optional element.
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = VideoContent.childSerializers;
        // Entries follow descriptor indices 0 to 11; the nullable string at index 5 matches how
        // picture is decoded and encoded.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) serializers[11].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the descriptor built once in the static block.
        return descriptor;
    }
}
