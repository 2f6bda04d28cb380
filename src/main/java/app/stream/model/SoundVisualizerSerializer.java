/*
 * Converts SoundVisualizer to and from any kotlinx.serialization format, using an eight-element
 * descriptor built once in a static block. Decoding takes elements in whatever order the format
 * yields them and records each one in a bitmask, which the SoundVisualizer constructor uses to
 * fill defaults. Encoding writes an element only when it differs from that same default, or when
 * the format asks for defaults, so a value that is written and then read back comes out equal.
 * childSerializers has to list the element serializers in descriptor index order.
 */
package app.stream.model;

import app.converters.ColorAdapter;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SoundVisualizerSerializer implements GeneratedSerializer {
  public final static SoundVisualizerSerializer INSTANCE;
  private final static SerialDescriptor descriptor;

  @Override
  public Object deserialize(Decoder decoder) {
    // These locals start at placeholder values; they reach the constructor together with seenMask,
    // whose clear bits make it replace them.
    SerialDescriptor descriptor = this.getDescriptor();
    CompositeDecoder input = decoder.beginStructure(descriptor);
    boolean reading = true;
    DrawMode type = null;
    float yr = 0.0F;
    int width = 0;
    int color = 0;
    int lines = 0;
    int lineWidth = 0;
    boolean power = false;
    boolean beat = false;
    int seenMask = 0;

    while(reading) {
      // -1 is the decoder's end-of-structure marker; any other index outside 0 to 7 throws
      // UnknownFieldException.
      int index = input.decodeElementIndex(descriptor);
      switch(index) {
      case -1:
        reading = false;
        break;
      case 0:
        // The current type is passed as the previous value, which the decoder may use when an
        // element appears more than once; the type serializer comes from SoundVisualizer's lazy
        // slot 0.
        type = (DrawMode)input.decodeSerializableElement(descriptor, 0, (KSerializer)SoundVisualizer.lazySerializers[0].getValue(), type);
        seenMask |= 1;
        break;
      case 1:
        width = input.decodeIntElement(descriptor, 1);
        seenMask |= 2;
        break;
      case 2:
        // Color is read through ColorAdapter rather than the int serializer, so its encoded form
        // is defined by that adapter; the boxed result is unboxed with intValue.
        color = ((Number)input.decodeSerializableElement(descriptor, 2, ColorAdapter.INSTANCE, color)).intValue();
        seenMask |= 4;
        break;
      case 3:
        lines = input.decodeIntElement(descriptor, 3);
        seenMask |= 8;
        break;
      case 4:
        lineWidth = input.decodeIntElement(descriptor, 4);
        seenMask |= 16;
        break;
      case 5:
        power = input.decodeBooleanElement(descriptor, 5);
        seenMask |= 32;
        break;
      case 6:
        beat = input.decodeBooleanElement(descriptor, 6);
        seenMask |= 64;
        break;
      case 7:
        yr = input.decodeFloatElement(descriptor, 7);
        seenMask |= 128;
        break;
      default:
        throw new UnknownFieldException(index);
      }
    }

    input.endStructure(descriptor);
    return new SoundVisualizer(seenMask, type, width, color, lines, lineWidth, power, beat, yr);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    SoundVisualizer visualizer = (SoundVisualizer) value;
    SerialDescriptor descriptor = this.getDescriptor();
    CompositeEncoder output = encoder.beginStructure(descriptor);

    // Properties equal to their defaults are only written when the format asks for defaults.
    if (output.shouldEncodeElementDefault(descriptor, 0) || visualizer.type != DrawMode.CIRCLE) {
      output.encodeSerializableElement(descriptor, 0, (KSerializer)SoundVisualizer.lazySerializers[0].getValue(), visualizer.type);
    }

    if (output.shouldEncodeElementDefault(descriptor, 1) || visualizer.width != 0) {
      output.encodeIntElement(descriptor, 1, visualizer.width);
    }

    if (output.shouldEncodeElementDefault(descriptor, 2) || visualizer.color != -16738817) {
      output.encodeSerializableElement(descriptor, 2, ColorAdapter.INSTANCE, visualizer.color);
    }

    if (output.shouldEncodeElementDefault(descriptor, 3) || visualizer.lines != visualizer.type.size) {
      output.encodeIntElement(descriptor, 3, visualizer.lines);
    }

    if (output.shouldEncodeElementDefault(descriptor, 4) || visualizer.lineWidth != visualizer.type.steps) {
      output.encodeIntElement(descriptor, 4, visualizer.lineWidth);
    }

    if (output.shouldEncodeElementDefault(descriptor, 5) || visualizer.power != visualizer.type.filled) {
      output.encodeBooleanElement(descriptor, 5, visualizer.power);
    }

    // beat is written only when true, or when defaults are requested, which matches its false
    // default.
    if (output.shouldEncodeElementDefault(descriptor, 6) || visualizer.beat) {
      output.encodeBooleanElement(descriptor, 6, visualizer.beat);
    }

    // Float.compare matches 0.5 exactly and counts NaN as a non-default value.
    if (output.shouldEncodeElementDefault(descriptor, 7) || Float.compare(visualizer.yr, 0.5F) != 0) {
      output.encodeFloatElement(descriptor, 7, visualizer.yr);
    }

    output.endStructure(descriptor);
  }

  @Override
  public KSerializer[] childSerializers() {
    // The order must match descriptor indices 0 to 7; slot 2 is ColorAdapter, not IntSerializer,
    // matching how color is read and written.
    return new KSerializer[]{
            (KSerializer)SoundVisualizer.lazySerializers[0].getValue(),
            IntSerializer.INSTANCE,
            ColorAdapter.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            FloatSerializer.INSTANCE
    };
  }

  @Override
  public SerialDescriptor getDescriptor() {
      return descriptor;
  }

  static {
      // INSTANCE is created before the descriptor because the descriptor takes it as its generated
      // serializer.
      INSTANCE = new SoundVisualizerSerializer();
      // Eight elements are registered in index order, each flagged optional (true), so a missing
      // one is filled in by the constructor rather than rejected; line_width is the serial name of
      // lineWidth.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.SoundVisualizer", INSTANCE, 8);
      serialDesc.addElement("type", true);
      serialDesc.addElement("width", true);
      serialDesc.addElement("color", true);
      serialDesc.addElement("lines", true);
      serialDesc.addElement("line_width", true);
      serialDesc.addElement("power", true);
      serialDesc.addElement("beat", true);
      serialDesc.addElement("yr", true);
      descriptor = serialDesc;
  }
}
