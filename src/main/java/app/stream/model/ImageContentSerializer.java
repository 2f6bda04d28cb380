/*
 * Converts ImageContent to and from kotlinx.serialization structures under the serial name image,
 * with twelve elements in a fixed index order. deserialize reads elements in whatever order the
 * decoder reports them, storing each in a typed local and recording it in a seen bit mask. It then
 * hands everything to the ImageContent constructor, which enforces the required fields and fills
 * defaults. serialize always writes id, url, size and duration_ms, and writes the other elements
 * only when they differ from those defaults or when the encoder asks for defaults. contentScale
 * goes through the lazily created serializer in ImageContent.childSerializers slot 11.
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

public final class ImageContentSerializer implements GeneratedSerializer {
    public static final ImageContentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ImageContentSerializer serializer = new ImageContentSerializer();
        INSTANCE = serializer;
        // Elements marked false here (id, url, size, duration_ms) are the required ones whose bits
        // make up the 1539 mask checked in ImageContent's constructor. The order of the addElement
        // calls sets the indices 0 to 11 used below, and the serialized names use underscores,
        // unlike the Java fields.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("image", serializer, 12);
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
        // Only slot 11 is read, to decode contentScale.
        Lazy[] serializers = ImageContent.childSerializers;
        // Locals start at placeholder values. The constructor either throws or replaces any value
        // whose seen bit stays clear, so these zeros never become field values.
        ImageFit contentScale = null;
        int id = 0;
        String url = null;
        String name = null;
        String picture = null;
        int seen = 0;
        int menuOrder = 0;
        long fadeBefore = 0;
        long size = 0;
        long durationMs = 0;
        int volume = 0;
        int reading = 1;
        boolean menu = false;
        boolean prepare = false;
        while (reading != 0) {
            // Returns -1 once the structure is exhausted; an index outside 0 to 11 is rejected
            // with UnknownFieldException.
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
                    // picture is nullable, so it decodes through the nullable path, with the
                    // previous value passed back in.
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
                    durationMs = input.decodeLongElement(desc, 10);
                    seen |= 1024;
                    break;
                case 11:
                    // getValue() runs the lazy provider on first use, and its result serves as the
                    // ImageFit serializer.
                    contentScale = (ImageFit) input.decodeSerializableElement(desc, 11, (KSerializer) serializers[11].getValue(), contentScale);
                    seen |= 2048;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // This constructor call throws if the input lacked id, url, size or duration_ms.
        return new ImageContent(seen, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, size, durationMs, contentScale);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ImageContent imageContent = (ImageContent) obj;
        fg.k_2.f(imageContent, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Lazy[] serializers = ImageContent.childSerializers;
        int id = imageContent.id;
        ImageFit contentScale = imageContent.contentScale;
        int volume = imageContent.volume;
        long fadeBefore = imageContent.fadeBefore;
        boolean prepare = imageContent.prepare;
        String picture = imageContent.picture;
        int menuOrder = imageContent.menuOrder;
        boolean menu = imageContent.menu;
        String name = imageContent.name;
        // Required elements are written unconditionally.
        output.encodeIntElement(desc, 0, id);
        output.encodeStringElement(desc, 1, imageContent.url);
        // Optional elements follow one rule: write when the encoder wants defaults or when the
        // value differs from the constructor default. For example, volume 100 is skipped when
        // defaults are off while volume 80 is written, and prepare is written only when false.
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
        // size and duration_ms are required, so they are always written, placed among the optional
        // elements in index order.
        output.encodeLongElement(desc, 9, imageContent.size);
        output.encodeLongElement(desc, 10, imageContent.durationMs);
        // FIT is the default, so any other scale is always written.
        if (output.shouldEncodeElementDefault(desc, 11) || contentScale != ImageFit.FIT) {
            output.encodeSerializableElement(desc, 11, (KSerializer) serializers[11].getValue(), contentScale);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = ImageContent.childSerializers;
        // Twelve slots, one per descriptor index; the types must match the decode and encode calls
        // above, so slot 5 is the nullable string used for picture.
        KSerializer[] result = new KSerializer[12];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        result[0] = intSerializer;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        result[1] = stringSerializer;
        result[2] = stringSerializer;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        result[3] = booleanSerializer;
        result[4] = intSerializer;
        result[5] = BuiltinSerializersKt.getNullable(stringSerializer);
        result[6] = booleanSerializer;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        result[7] = longSerializer;
        result[8] = intSerializer;
        result[9] = longSerializer;
        result[10] = longSerializer;
        // Forces the lazy ImageFit serializer so the array holds a concrete value.
        result[11] = (KSerializer) serializers[11].getValue();
        return result;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Every call returns the same descriptor object.
        return descriptor;
    }
}
