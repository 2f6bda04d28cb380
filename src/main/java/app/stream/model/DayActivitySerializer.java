/*
 * Reads and writes DayActivity as a three-element structure: enabled as a boolean, and start and
 * end through DayTimeAdapter. Decoding takes elements in whatever order the format yields them and
 * records each one seen in a bit mask. It then passes that mask to the DayActivity constructor,
 * which rejects input lacking any of the three. Encoding always writes all three in index order.
 */
package app.stream.model;

import app.converters.DayTimeAdapter;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class DayActivitySerializer implements GeneratedSerializer {
	/**
	 * Assigned before the descriptor is built, because the descriptor is given a reference to this
	 * instance.
	 */
	public static final DayActivitySerializer INSTANCE;

	private static final SerialDescriptor descriptor;

	static {
		DayActivitySerializer dayActivitySerializer = new DayActivitySerializer();
		INSTANCE = dayActivitySerializer;
		// The order of the addElement calls fixes indices 0, 1 and 2, which deserialize and
		// serialize rely on; the false flags mark every element as not optional.
		PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.DayActivity", dayActivitySerializer, 3);
		pluginGeneratedSerialDescriptor.addElement("enabled", false);
		pluginGeneratedSerialDescriptor.addElement("start", false);
		pluginGeneratedSerialDescriptor.addElement("end", false);
		descriptor = pluginGeneratedSerialDescriptor;
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
		long start = 0;
		long end = 0;
		boolean enabled = false;
		boolean reading = true;
		int seenMask = 0;
		while (reading) {
			// Elements can arrive in any order, and -1 marks the end of the structure.
			int index = compositeDecoder.decodeElementIndex(serialDescriptor);
			if (index == -1) {
				reading = false;
			} else if (index == 0) {
				enabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
				seenMask |= 1;
			} else if (index == 1) {
				// The current local is passed as the previous value. Start and end stay 0 until
				// their elements appear, and a missing one is caught by the constructor's mask
				// check rather than here.
				start = ((Number) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, DayTimeAdapter.INSTANCE, Long.valueOf(start))).longValue();
				seenMask |= 2;
			} else {
				if (index != 2) {
					// Any index outside 0 to 2 fails the decode instead of being skipped.
					throw new UnknownFieldException(index);
				}
				end = ((Number) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, DayTimeAdapter.INSTANCE, Long.valueOf(end))).longValue();
				seenMask |= 4;
			}
		}
		compositeDecoder.endStructure(serialDescriptor);
		return new DayActivity(seenMask, enabled, start, end);
	}

	@Override
	public final void serialize(Encoder compositeEncoder, Object obj) {
		DayActivity dayActivity = (DayActivity) obj;
		Intrinsics.checkNotNullParameter(dayActivity, "value");
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder compositeEncoderBeginStructure = compositeEncoder.beginStructure(serialDescriptor);
		compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 0, dayActivity.enabled);
		DayTimeAdapter dayTimeAdapter = DayTimeAdapter.INSTANCE;
		compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 1, dayTimeAdapter, Long.valueOf(dayActivity.start));
		compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 2, dayTimeAdapter, Long.valueOf(dayActivity.end));
		compositeEncoderBeginStructure.endStructure(serialDescriptor);
	}

	@Override
	public final KSerializer[] childSerializers() {
		// Order must match the descriptor elements: boolean first, then the adapter for start and
		// for end.
		return new KSerializer[]{BooleanSerializer.INSTANCE, DayTimeAdapter.INSTANCE, DayTimeAdapter.INSTANCE};
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
