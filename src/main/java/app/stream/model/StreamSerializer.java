/*
 * Converts StreamContent to and from a 13-element structure named stream, in which only id and url
 * are marked mandatory. Decoding loops over element indices as the format reports them and keeps
 * each value in a local. It sets bit 1 << index for each element seen, then passes the mask and
 * every local to the StreamContent constructor. Encoding writes id and url unconditionally, and
 * each optional element only when the encoder asks for defaults or the value differs from the
 * default written into its condition. Both list elements use serializers taken from
 * StreamContent's lazily resolved childSerializers array.
 */
package app.stream.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import java.util.List;
import kotlinx.serialization.encoding.Encoder;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class StreamSerializer implements GeneratedSerializer {
	/**
	 * Assigned before the descriptor, which holds a reference to this instance.
	 */
	public static final StreamSerializer INSTANCE;

	private static final SerialDescriptor descriptor;

	static {
		StreamSerializer streamSerializer = new StreamSerializer();
		INSTANCE = streamSerializer;
		// The names are the wire keys, and 13 must equal the number of addElement calls. A true
		// flag marks an element optional, and the load_wait key carries the timeout field.
		PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("stream", streamSerializer, 13);
		pluginGeneratedSerialDescriptor.addElement("id", false);
		pluginGeneratedSerialDescriptor.addElement("url", false);
		pluginGeneratedSerialDescriptor.addElement("name", true);
		pluginGeneratedSerialDescriptor.addElement("menu", true);
		pluginGeneratedSerialDescriptor.addElement("menu_order", true);
		pluginGeneratedSerialDescriptor.addElement("picture", true);
		pluginGeneratedSerialDescriptor.addElement("prepare", true);
		pluginGeneratedSerialDescriptor.addElement("fade_before", true);
		pluginGeneratedSerialDescriptor.addElement("volume", true);
		pluginGeneratedSerialDescriptor.addElement("backup_urls", true);
		pluginGeneratedSerialDescriptor.addElement("backup_files", true);
		pluginGeneratedSerialDescriptor.addElement("load_wait", true);
		pluginGeneratedSerialDescriptor.addElement("visualizer", true);
		descriptor = pluginGeneratedSerialDescriptor;
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
		// Only slots 9 and 10 of this shared array are read here, for the two list elements.
		Lazy[] lazySerializers = StreamContent.childSerializers;
		// Locals start at zero, false or null. For an element that never arrives, that starting
		// value is passed on unchanged and its mask bit stays clear.
		String url = null;
		String name = null;
		SoundVisualizer visualizer = null;
		String picture = null;
		boolean menu = false;
		int menuOrder = 0;
		boolean prepare = false;
		List backupUrls = null;
		List backupFiles = null;
		long timeout = 0;
		long fadeBefore = 0;
		int seenMask = 0;
		int volume = 0;
		int id = 0;
		boolean reading = true;
		while (reading) {
			int index = compositeDecoder.decodeElementIndex(serialDescriptor);
			// Each case sets bit 1 << index; for example index 7 (fade_before) sets 128, and -1
			// ends the loop.
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
					seenMask |= 1;
					break;
				case 1:
					url = compositeDecoder.decodeStringElement(serialDescriptor, 1);
					seenMask |= 2;
					break;
				case 2:
					name = compositeDecoder.decodeStringElement(serialDescriptor, 2);
					seenMask |= 4;
					break;
				case 3:
					menu = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
					seenMask |= 8;
					break;
				case 4:
					menuOrder = compositeDecoder.decodeIntElement(serialDescriptor, 4);
					seenMask |= 16;
					break;
				case 5:
					// Picture and visualizer go through nullable decoding, so an explicit null on
					// the wire is accepted.
					picture = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, picture);
					seenMask |= 32;
					break;
				case 6:
					prepare = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
					seenMask |= 64;
					break;
				case 7:
					fadeBefore = compositeDecoder.decodeLongElement(serialDescriptor, 7);
					seenMask |= 128;
					break;
				case 8:
					volume = compositeDecoder.decodeIntElement(serialDescriptor, 8);
					seenMask |= 256;
					break;
				case 9:
					// The list decoded so far, null at first, is passed as the previous value for
					// this element.
					backupUrls = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 9, (KSerializer) lazySerializers[9].getValue(), backupUrls);
					seenMask |= 512;
					break;
				case 10:
					backupFiles = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 10, (KSerializer) lazySerializers[10].getValue(), backupFiles);
					seenMask |= 1024;
					break;
				case 11:
					timeout = compositeDecoder.decodeLongElement(serialDescriptor, 11);
					seenMask |= 2048;
					break;
				case 12:
					visualizer = (SoundVisualizer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, SoundVisualizerSerializer.INSTANCE, visualizer);
					seenMask |= 4096;
					break;
				default:
					// An index outside 0 to 12 aborts the whole decode instead of being ignored.
					throw new UnknownFieldException(index);
			}
		}
		// endStructure must come after the loop and before the object is built, so the format can
		// finish the structure.
		compositeDecoder.endStructure(serialDescriptor);
		return new StreamContent(seenMask, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, backupUrls, backupFiles, timeout, visualizer);
	}

	@Override
	public final void serialize(Encoder compositeEncoder, Object obj) {
		StreamContent streamContent = (StreamContent) obj;
		Intrinsics.checkNotNullParameter(streamContent, "value");
		SoundVisualizer soundVisualizer = streamContent.visualizer;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder compositeEncoderBeginStructure = compositeEncoder.beginStructure(serialDescriptor);
		Lazy[] lazySerializers = StreamContent.childSerializers;
		int id = streamContent.id;
		long timeout = streamContent.timeout;
		List backupFiles = streamContent.backupFiles;
		List backupUrls = streamContent.backupUrls;
		int volume = streamContent.volume;
		long fadeBefore = streamContent.fadeBefore;
		boolean prepare = streamContent.prepare;
		String picture = streamContent.picture;
		int menuOrder = streamContent.menuOrder;
		boolean menu = streamContent.menu;
		String name = streamContent.name;
		// id and url are required elements, so they are written without any default check.
		compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 0, id);
		compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, streamContent.url);
		// optional elements are written only when they differ from their defaults, unless defaults are requested
		boolean zShouldEncodeElementDefault = compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2);
		// The default for name is the empty string, so a name of "" is skipped unless the encoder
		// requests defaults.
		if (zShouldEncodeElementDefault || !Intrinsics.areEqual(name, "")) {
			compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 2, name);
		}
		// The default for menu is false, so menu is written only when it is true.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || menu) {
			compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 3, menu);
		}
		// The default for menuOrder is 1; for example 0 or 2 is written, while 1 is omitted.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || menuOrder != 1) {
			compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 4, menuOrder);
		}
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || picture != null) {
			compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, picture);
		}
		// The default for prepare is true, so only false is written unless defaults are requested.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || !prepare) {
			compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 6, prepare);
		}
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || fadeBefore != 0) {
			compositeEncoderBeginStructure.encodeLongElement(serialDescriptor, 7, fadeBefore);
		}
		// The default for volume is 100; for example 80 is written, while 100 is omitted.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || volume != 100) {
			compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 8, volume);
		}
		// The comparison uses list equality against an empty list, so any empty list is omitted
		// and any non-empty one is written.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(backupUrls, CollectionsKt.emptyList())) {
			compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 9, (KSerializer) lazySerializers[9].getValue(), backupUrls);
		}
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(backupFiles, CollectionsKt.emptyList())) {
			compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 10, (KSerializer) lazySerializers[10].getValue(), backupFiles);
		}
		// The default for timeout, written under the load_wait key, is 5000.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 11) || timeout != 5000) {
			compositeEncoderBeginStructure.encodeLongElement(serialDescriptor, 11, timeout);
		}
		// A null visualizer is omitted, and a non-null one is written through the nullable form.
		if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 12) || soundVisualizer != null) {
			compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 12, SoundVisualizerSerializer.INSTANCE, soundVisualizer);
		}
		compositeEncoderBeginStructure.endStructure(serialDescriptor);
	}

	@Override
	public final KSerializer[] childSerializers() {
		Lazy[] lazySerializers = StreamContent.childSerializers;
		// Order and nullability must mirror the descriptor: entries 5 and 12 are wrapped as
		// nullable, and entries 9 and 10 come from StreamContent's shared lazy array.
		return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) lazySerializers[9].getValue(), (KSerializer) lazySerializers[10].getValue(), LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(SoundVisualizerSerializer.INSTANCE)};
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
