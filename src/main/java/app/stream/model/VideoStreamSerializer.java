/*
 * Reads and writes VideoStreamContent under the serial name video_stream, using a ten-element
 * descriptor whose order sets each element's index and mask bit. deserialize gathers decoded
 * values and a bit mask in whatever order the decoder yields them, then calls the
 * VideoStreamContent mask constructor. serialize always writes id and url. It writes each of the
 * eight optional elements only when the format asks for defaults or the value differs from the one
 * this serializer treats as default: empty name, menu false, menu_order 1, picture null, prepare
 * true, fade_before 0, volume 100 and load_wait 5000.
 */
package app.stream.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

public final class VideoStreamSerializer implements GeneratedSerializer {

    public static final VideoStreamSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is created inside the descriptor call. The 10 is the element count and must
        // match the addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("video_stream", INSTANCE = new VideoStreamSerializer(), 10);
        // id and url are the only required elements, and all the others are marked optional.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("menu", true);
        serialDescriptor.addElement("menu_order", true);
        serialDescriptor.addElement("picture", true);
        serialDescriptor.addElement("prepare", true);
        serialDescriptor.addElement("fade_before", true);
        serialDescriptor.addElement("volume", true);
        serialDescriptor.addElement("load_wait", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String url = null;
        String name = null;
        // one bit per element index that was read
        int mask = 0;
        boolean reading = true;
        // These starting values reach the constructor only for elements whose bit stays clear.
        boolean prepare = false;
        String picture = null;
        int contentId = 0;
        boolean menu = false;
        int menuOrder = 0;
        int volume = 0;
        long fadeBefore = 0;
        // timeout holds the load_wait element, index 9.
        long timeout = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            // Index n sets bit 1 << n, so load_wait at index 9 sets 512, and a read of all ten
            // elements gives 1023.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    contentId = composite.decodeIntElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    url = composite.decodeStringElement(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    menu = composite.decodeBooleanElement(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    menuOrder = composite.decodeIntElement(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    // picture is the only nullable element. It is read through
                    // decodeNullableSerializableElement, so a null in the input is kept.
                    picture = (String) composite.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, picture);
                    mask |= 32;
                    break;
                case 6:
                    prepare = composite.decodeBooleanElement(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    fadeBefore = composite.decodeLongElement(desc, 7);
                    mask |= 128;
                    break;
                case 8:
                    volume = composite.decodeIntElement(desc, 8);
                    mask |= 256;
                    break;
                case 9:
                    timeout = composite.decodeLongElement(desc, 9);
                    mask |= 512;
                    break;
                default:
                    // An index beyond 9 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // Example: input with id, url and volume yields mask 259 (1, 2 and 256), which leaves the
        // other seven elements to the constructor.
        return new VideoStreamContent(mask, contentId, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, timeout);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VideoStreamContent value = (VideoStreamContent) obj;
        fg.k_2.f(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // contentId is written as element id, and url follows unconditionally, since both are
        // required.
        output.encodeIntElement(desc, 0, value.contentId);
        output.encodeStringElement(desc, 1, value.url);
        // optional elements are written only when they differ from their defaults
        boolean encodeName = output.shouldEncodeElementDefault(desc, 2);
        String name = value.name;
        // An empty name is omitted, and any other string, including whitespace, is written.
        if (encodeName || !fg.k_2.b(name, "")) {
            output.encodeStringElement(desc, 2, name);
        }
        boolean encodeMenu = output.shouldEncodeElementDefault(desc, 3);
        boolean menu = value.menu;
        if (encodeMenu || menu) {
            output.encodeBooleanElement(desc, 3, menu);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.menuOrder != 1) {
            output.encodeIntElement(desc, 4, value.menuOrder);
        }
        boolean encodePicture = output.shouldEncodeElementDefault(desc, 5);
        String picture = value.picture;
        // A null picture is left out, and a non-null one goes through the nullable string
        // serializer.
        if (encodePicture || picture != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, picture);
        }
        boolean encodePrepare = output.shouldEncodeElementDefault(desc, 6);
        boolean prepare = value.prepare;
        // prepare is the inverted case: it is written only when false, so true is the value left
        // out.
        if (encodePrepare || !prepare) {
            output.encodeBooleanElement(desc, 6, prepare);
        }
        boolean encodeFadeBefore = output.shouldEncodeElementDefault(desc, 7);
        long fadeBefore = value.fadeBefore;
        if (encodeFadeBefore || fadeBefore != 0) {
            output.encodeLongElement(desc, 7, fadeBefore);
        }
        // menu_order above and volume here are skipped only at exactly 1 and 100. Any other value,
        // including 0, is written.
        if (output.shouldEncodeElementDefault(desc, 8) || value.volume != 100) {
            output.encodeIntElement(desc, 8, value.volume);
        }
        boolean encodeTimeout = output.shouldEncodeElementDefault(desc, 9);
        long timeout = value.timeout;
        // Example: a timeout of 5000 writes nothing for load_wait, while 4999 writes the long.
        if (encodeTimeout || timeout != 5000) {
            output.encodeLongElement(desc, 9, timeout);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 5 uses the serializer wrapped by getNullable, while url and name use
        // stringSerializer directly. Entries follow element order.
        KSerializer nullablePicture = BuiltinSerializersKt.getNullable(stringSerializer);
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, nullablePicture, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
