/*
 * Serializes WifiInfo2 for kotlinx.serialization using a descriptor with three elements.
 * deserialize reads elements in whatever order the decoder yields them and sets one bit per index
 * it sees. It then hands the bits to WifiInfo2's mask constructor, which applies the defaults.
 * serialize always writes ssid, and writes type and pass only when they differ from those defaults
 * or the format asks for defaults.
 */
package app.wifi;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.Lazy;

public final class WifiInfoSerializer implements GeneratedSerializer {
	public static final WifiInfoSerializer INSTANCE = new WifiInfoSerializer ();
	private static final SerialDescriptor descriptor;

	static {
		// The string is the serial name that formats see. 3 is the element count, which must match
		// the three addElement calls.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor ("ua.callalin.stream.feature.fixes.DefaultWifiConnector.WifiInfo", INSTANCE, 3);
		// The boolean marks an element as optional: ssid is required, while type and pass may be
		// absent and are then defaulted by WifiInfo2.
		serialDescriptor.addElement ("ssid", false);
		serialDescriptor.addElement ("type", true);
		serialDescriptor.addElement ("pass", true);
		descriptor = serialDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers () {
		// Returns serializers in element index order: a string serializer, the lazily resolved
		// type serializer, then a string serializer.
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue (), StringSerializer.INSTANCE};
	}

	@Override
	public final SerialDescriptor getDescriptor () {
		return descriptor;
	}

	@Override
	public final Object deserialize (Decoder decoder) {
		// running serves both as the loop flag and as the constant 1. While the loop runs, index
		// != running tests the index against 1, and childSerializers[running] reads slot 1.
		int running = 1;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure (serialDescriptor);
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		WifiSecurity wifiSecurity = null;
		String ssid = null;
		String pass = null;
		int seenMask = 0;
		while (running != 0) {
			int index = compositeDecoder.decodeElementIndex (serialDescriptor);
			// -1 is the decoder's signal that the structure has no more elements.
			if (index == -1) {
				running = 0;
			} else if (index != 0) {
				if (index != running) {
					if (index != 2) {
						// Any index other than 0, 1 or 2 aborts decoding.
						throw new UnknownFieldException (index);
					}
					pass = compositeDecoder.decodeStringElement (serialDescriptor, 2);
					seenMask |= 4;
				} else {
					// The earlier decoded type is passed as the previous value. A repeated ssid or
					// pass element simply overwrites the earlier string.
					wifiSecurity = (WifiSecurity) compositeDecoder.decodeSerializableElement (serialDescriptor, running, (KSerializer) childSerializers[running].getValue (), wifiSecurity);
					seenMask |= 2;
				}
			} else {
				ssid = compositeDecoder.decodeStringElement (serialDescriptor, 0);
				seenMask |= 1;
			}
		}
		// endStructure runs before the instance is built, so a missing ssid is reported only after
		// the whole structure has been read.
		compositeDecoder.endStructure (serialDescriptor);
		// Input holding only ssid and pass gives seenMask 1 | 4 = 5, so type becomes WPA2.
		return new WifiInfo2 (seenMask, ssid, wifiSecurity, pass);
	}

	@Override
	public final void serialize (Encoder encoder, Object obj) {
		WifiInfo2 wifiInfo = (WifiInfo2) obj;
		// A null value is rejected before anything is written.
		Intrinsics.checkNotNullParameter (wifiInfo, "value");
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder output = encoder.beginStructure (serialDescriptor);
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		String pass = wifiInfo.pass;
		WifiSecurity wifiSecurity = wifiInfo.type;
		// ssid has no default, so it is always written.
		output.encodeStringElement (serialDescriptor, 0, wifiInfo.ssid);
		// type is skipped when it equals the WPA2 default, unless shouldEncodeElementDefault returns true. The
		// default here must match the one in WifiInfo2.
		if (output.shouldEncodeElementDefault (serialDescriptor, 1) || wifiSecurity != WifiSecurity.WPA2) {
			output.encodeSerializableElement (serialDescriptor, 1, (KSerializer) childSerializers[1].getValue (), wifiSecurity);
		}
		// pass is skipped when it is empty, which is the WifiInfo2 default, unless shouldEncodeElementDefault
		// returns true.
		if (output.shouldEncodeElementDefault (serialDescriptor, 2) || !Intrinsics.areEqual (pass, "")) {
			output.encodeStringElement (serialDescriptor, 2, pass);
		}
		output.endStructure (serialDescriptor);
	}
}
