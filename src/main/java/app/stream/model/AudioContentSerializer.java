/*
 * Converts AudioContent to and from any kotlinx.serialization format under the serial name
 * "audio", using twelve indexed elements. deserialize reads elements in whatever order the decoder
 * yields them, records each one in a bit mask, and leaves defaults and required-field checks to
 * the AudioContent constructor. serialize always writes the four required elements. It writes each
 * optional element only when its value differs from the constructor default or when the format
 * asks for defaults. The descriptor built in the static block is shared by both directions and by
 * childSerializers, so element indices must agree across all three.
 */
package app.stream.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;

public final class AudioContentSerializer implements GeneratedSerializer {

    /**
     * Created first in the static block, because the descriptor constructor below needs this
     * instance as its generated serializer.
     */
    public static final AudioContentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    /**
     * Slot i must hold the serializer for descriptor element i. Picture and visualizer are wrapped
     * with getNullable so that an explicit null in the input is accepted.
     */
    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        final KSerializer nullablePicture = BuiltinSerializersKt.getNullable(stringSerializer);
        final KSerializer nullableVisualizer = BuiltinSerializersKt.getNullable(SoundVisualizerSerializer.INSTANCE);
        final KSerializer intSerializer = IntSerializer.INSTANCE;
        final BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        final KSerializer longSerializer = LongSerializer.INSTANCE;
        final KSerializer[] array = new KSerializer[12];
        array[0] = intSerializer;
        array[1] = stringSerializer;
        array[2] = stringSerializer;
        array[3] = booleanSerializer;
        array[4] = intSerializer;
        array[5] = nullablePicture;
        array[6] = booleanSerializer;
        array[7] = longSerializer;
        array[8] = intSerializer;
        array[9] = longSerializer;
        array[10] = longSerializer;
        array[11] = nullableVisualizer;
        return array;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AudioContentSerializer.descriptor;
    }

    static {
        INSTANCE = new AudioContentSerializer();

        // The second argument of addElement marks the element as optional. The four elements added
        // with false are exactly the ones whose bits sum to the constructor's 1539.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("audio", AudioContentSerializer.INSTANCE, 12);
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
        serialDescriptor.addElement("visualizer", true);
        descriptor = (SerialDescriptor)serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = AudioContentSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        SoundVisualizer visualizer = null;
        // Each local starts at a placeholder of zero, false or null. The constructor later
        // decides, from the mask, whether to keep the value or substitute a default.
        int mask = 0;
        int id = 0;
        boolean menu = false;
        int menuOrder = 0;
        boolean prepare = false;
        int volume = 0;
        String url = null;
        String name = null;
        String picture = null;
        long fadeBefore = 0L;
        long size = 0L;
        long durationMs = 0L;
        int reading = 1;
        while (reading != 0) {
            // decodeElementIndex yields element indices in input order and returns -1 once the
            // structure is exhausted. Each branch sets the bit 1 << index, so index 9 sets 0x200.
            final int elementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (elementIndex) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    id = beginStructure.decodeIntElement(descriptor, 0);
                    mask |= 0x1;
                    continue;
                case 1:
                    url = beginStructure.decodeStringElement(descriptor, 1);
                    mask |= 0x2;
                    continue;
                case 2:
                    name = beginStructure.decodeStringElement(descriptor, 2);
                    mask |= 0x4;
                    continue;
                case 3:
                    menu = beginStructure.decodeBooleanElement(descriptor, 3);
                    mask |= 0x8;
                    continue;
                case 4:
                    menuOrder = beginStructure.decodeIntElement(descriptor, 4);
                    mask |= 0x10;
                    continue;
                case 5:
                    // The value held so far is passed in as the previous value, as the library's
                    // nullable-element API expects.
                    picture = (String)beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, (Object)picture);
                    mask |= 0x20;
                    continue;
                case 6:
                    prepare = beginStructure.decodeBooleanElement(descriptor, 6);
                    mask |= 0x40;
                    continue;
                case 7:
                    fadeBefore = beginStructure.decodeLongElement(descriptor, 7);
                    mask |= 0x80;
                    continue;
                case 8:
                    volume = beginStructure.decodeIntElement(descriptor, 8);
                    mask |= 0x100;
                    continue;
                case 9:
                    size = beginStructure.decodeLongElement(descriptor, 9);
                    mask |= 0x200;
                    continue;
                case 10:
                    durationMs = beginStructure.decodeLongElement(descriptor, 10);
                    mask |= 0x400;
                    continue;
                case 11:
                    visualizer = (SoundVisualizer)beginStructure.decodeNullableSerializableElement(descriptor, 11, SoundVisualizerSerializer.INSTANCE, (Object)visualizer);
                    mask |= 0x800;
                    continue;
                default:
                    // Any index outside 0..11 aborts decoding.
                    throw new UnknownFieldException(elementIndex);
            }
        }
        // endStructure must be called after the loop so that the decoder can finish consuming the
        // structure before the object is built.
        beginStructure.endStructure(descriptor);
        // Passes the mask and all twelve values along; the constructor throws if a required bit is
        // missing.
        return new AudioContent(mask, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, size, durationMs, visualizer);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final AudioContent audioContent = (AudioContent)value;
        // Throws at once when value is null, before any output is started.
        Intrinsics.checkNotNullParameter((Object)audioContent, "value");
        final SerialDescriptor descriptor = AudioContentSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        final int id = audioContent.id;
        final SoundVisualizer visualizer = audioContent.visualizer;
        final int volume = audioContent.volume;
        final long fadeBefore = audioContent.fadeBefore;
        final boolean prepare = audioContent.prepare;
        final String picture = audioContent.picture;
        final int menuOrder = audioContent.menuOrder;
        final boolean menu = audioContent.menu;
        final String name = audioContent.name;
        // id, url, size and duration_ms are written unconditionally because they are required on
        // read.
        beginStructure.encodeIntElement(descriptor, 0, id);
        beginStructure.encodeStringElement(descriptor, 1, audioContent.url);
        // Each optional element is written when shouldEncodeElementDefault is true (a format
        // setting) or when its value differs from the constructor default. For example, volume 100
        // is skipped while 80 is written; reading back a skipped volume gives 100 again.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual((Object)name, (Object)"")) {
            beginStructure.encodeStringElement(descriptor, 2, name);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || menu) {
            beginStructure.encodeBooleanElement(descriptor, 3, menu);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || menuOrder != 1) {
            beginStructure.encodeIntElement(descriptor, 4, menuOrder);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || picture != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, picture);
        }
        // The condition is inverted because the default for prepare is true, so only false is
        // written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || !prepare) {
            beginStructure.encodeBooleanElement(descriptor, 6, prepare);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || fadeBefore != 0L) {
            beginStructure.encodeLongElement(descriptor, 7, fadeBefore);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || volume != 100) {
            beginStructure.encodeIntElement(descriptor, 8, volume);
        }
        beginStructure.encodeLongElement(descriptor, 9, audioContent.size);
        beginStructure.encodeLongElement(descriptor, 10, audioContent.durationMs);
        // The visualizer element is written only when it is non-null or when the format asks for
        // defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || visualizer != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 11, SoundVisualizerSerializer.INSTANCE, (Object)visualizer);
        }
        beginStructure.endStructure(descriptor);
    }
}
