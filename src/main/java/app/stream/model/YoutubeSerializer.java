/*
 * Converts YoutubeContent to and from any kotlinx.serialization format under the serial name
 * "youtube", using a ten-element descriptor built once in a static block. Decoding reads elements
 * in any order and sets one seenMask bit per element found, from 1 for id up to 512 for duration,
 * then hands the mask and values to the YoutubeContent constructor. Encoding always writes id and
 * url, which the descriptor marks as required. Every other element is written only when it differs
 * from a fixed comparison value or when the format asks for defaults.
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

/**
 * Serializer for [YoutubeContent] schema items.
 */
public final class YoutubeSerializer implements GeneratedSerializer {
  /** Singleton instance for [YoutubeContent] serializer. */
  public final static YoutubeSerializer INSTANCE;

  /** Descriptor for [YoutubeContent]. */
  private final static SerialDescriptor descriptor;

  @Override
  public Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = this.getDescriptor();
    CompositeDecoder input = decoder.beginStructure(descriptor);
    boolean reading = true;
    // These start as placeholder values; they are passed on with seenMask, which tells the
    // constructor which ones were actually read.
    int id = 0;
    int seenMask = 0;
    String url = null;
    boolean menu = false;
    int menuOrder = 0;
    String name = null;
    String picture = null;
    boolean prepare = false;
    long fadeBefore = 0L;
    int volume = 0;
    long duration = 0L;

    while(reading) {
      // -1 ends the loop; an index above 9 throws UnknownFieldException.
      int index = input.decodeElementIndex(descriptor);
      switch(index) {
      case -1:
        reading = false;
        break;
      case 0:
        id = input.decodeIntElement(descriptor, 0);
        seenMask |= 1;
        break;
      case 1:
        // url and name are read as plain strings; picture, below, goes through the nullable
        // serializer, so it is the only one that can decode to null.
        url = input.decodeStringElement(descriptor, 1);
        seenMask |= 2;
        break;
      case 2:
        name = input.decodeStringElement(descriptor, 2);
        seenMask |= 4;
        break;
      case 3:
        menu = input.decodeBooleanElement(descriptor, 3);
        seenMask |= 8;
        break;
      case 4:
        menuOrder = input.decodeIntElement(descriptor, 4);
        seenMask |= 16;
        break;
      case 5:
        picture = (String)input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, picture);
        seenMask |= 32;
        break;
      case 6:
        prepare = input.decodeBooleanElement(descriptor, 6);
        seenMask |= 64;
        break;
      case 7:
        fadeBefore = input.decodeLongElement(descriptor, 7);
        seenMask |= 128;
        break;
      case 8:
        volume = input.decodeIntElement(descriptor, 8);
        seenMask |= 256;
        break;
      case 9:
        // duration is read as a long under the serial name duration_ms.
        duration = input.decodeLongElement(descriptor, 9);
        seenMask |= 512;
        break;
      default:
        throw new UnknownFieldException(index);
      }
    }

    input.endStructure(descriptor);
    // The constructor arguments follow descriptor index order (id, url, name, menu, ...), not the
    // order in which the locals were declared.
    return new YoutubeContent(seenMask, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, duration);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    YoutubeContent player = (YoutubeContent) value;
    SerialDescriptor descriptor = this.getDescriptor();
    CompositeEncoder output = encoder.beginStructure(descriptor);
    boolean shouldEncodeElementDefault;

    output.encodeIntElement(descriptor, 0, player.id); // Always encode ID
    output.encodeStringElement(descriptor, 1, player.url); // Always encode URL
    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 2);
    // name is left out when it is the empty string; Intrinsics.areEqual keeps this check safe when
    // name is null.
    if (shouldEncodeElementDefault || !Intrinsics.areEqual(player.name, "")) {
      output.encodeStringElement(descriptor, 2, player.name);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 3);
    if (shouldEncodeElementDefault || player.menu) {
      output.encodeBooleanElement(descriptor, 3, player.menu);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 4);
    // The comparison value for menuOrder is 1, not 0, so menuOrder 0 is written and 1 is left out.
    if (shouldEncodeElementDefault || player.menuOrder != 1) {
      output.encodeIntElement(descriptor, 4, player.menuOrder);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 5);
    // picture is written through the nullable serializer when it is non-null, or when defaults are
    // requested, in which case a null may be encoded.
    if (shouldEncodeElementDefault || player.picture != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, player.picture);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 6);
    // The test is inverted: prepare is written only when false, so true is the value treated as
    // the default here.
    if (shouldEncodeElementDefault || !player.prepare) {
      output.encodeBooleanElement(descriptor, 6, player.prepare);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 7);
    if (shouldEncodeElementDefault || player.fadeBefore != 0L) {
      output.encodeLongElement(descriptor, 7, player.fadeBefore);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 8);
    // A volume of 100 is left out; any other value, including 0, is written.
    if (shouldEncodeElementDefault || player.volume != 100) {
      output.encodeIntElement(descriptor, 8, player.volume);
    }

    shouldEncodeElementDefault = output.shouldEncodeElementDefault(descriptor, 9);
    // A duration of 0 is left out; for example, 90000 is written as duration_ms.
    if (shouldEncodeElementDefault || player.duration != 0L) {
      output.encodeLongElement(descriptor, 9, player.duration);
    }

    output.endStructure(descriptor);
  }

  @Override
  public KSerializer[] childSerializers() {
    // The order must match descriptor indices; index 5 wraps StringSerializer with getNullable so
    // picture's element type admits null, while indices 1 and 2 share the non-null instance.
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
    return new KSerializer[]{
            IntSerializer.INSTANCE,
            stringSerializer,
            stringSerializer,
            BooleanSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            nullableString,
            BooleanSerializer.INSTANCE,
            LongSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            LongSerializer.INSTANCE
    };
  }

  @Override
  public SerialDescriptor getDescriptor() {
      return descriptor;
  }

  static {
      // INSTANCE has to exist before the descriptor, which takes it as its generated serializer.
      INSTANCE = new YoutubeSerializer();
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("youtube", INSTANCE, 10);
      // The false flag marks id and url as required in the descriptor; the remaining eight
      // elements are registered as optional.
      serialDesc.addElement("id", false);
      serialDesc.addElement("url", false);
      serialDesc.addElement("name", true);
      serialDesc.addElement("menu", true);
      serialDesc.addElement("menu_order", true);
      serialDesc.addElement("picture", true);
      serialDesc.addElement("prepare", true);
      serialDesc.addElement("fade_before", true);
      serialDesc.addElement("volume", true);
      serialDesc.addElement("duration_ms", true);
      descriptor = serialDesc;
  }
}
