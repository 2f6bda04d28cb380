package app.wifi;

import eh.KSerializer;
import eh.UnknownFieldException;

import fg.Intrinsics;

import gh.SerialDescriptor;

import serialization.decoding.CompositeDecoder;
import serialization.decoding.Decoder;

import ih.GeneratedSerializer;
import ih.PluginGeneratedSerialDescriptor;
import ih.StringSerializer;

import json.parse.b0_2;

import pf.Lazy;

public final class WifiInfoSerializer implements GeneratedSerializer {
	public static final WifiInfoSerializer INSTANCE = new WifiInfoSerializer ();
	private static final SerialDescriptor descriptor;

	static {
		// Element indices are ssid 0, type 1, pass 2. Only ssid is marked non-optional; type and
		// pass get defaults in the WifiInfo2 constructor.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor ("ua.callalin.stream.feature.fixes.DefaultWifiConnector.WifiInfo", INSTANCE, 3);
		serialDescriptor.l ("ssid", false);
		serialDescriptor.l ("type", true);
		serialDescriptor.l ("pass", true);
		descriptor = serialDescriptor;
	}

	@Override
	public final KSerializer[] c () {
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		// Entries must line up with the descriptor indices. type's serializer is fetched lazily
		// from WifiInfo2 and sits at index 1.
		return new KSerializer[]{StringSerializer.a, (KSerializer) childSerializers[1].getValue (), StringSerializer.a};
	}

	@Override
	public final SerialDescriptor getDescriptor () {
		return descriptor;
	}

	@Override
	public final Object a (Decoder decoder) {
		// running starts at 1 and also serves as the index of type inside the loop, so it must not
		// be changed to another start value.
		int running = 1;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.f (serialDescriptor);
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		WifiSecurity wifiSecurity = null;
		String ssid = null;
		String pass = null;
		// Bit 1, 2 or 4 is set once ssid, type or pass has been read. WifiInfo2 uses the mask to
		// fill defaults and to reject a missing ssid.
		int seenMask = 0;
		while (running != 0) {
			int index = compositeDecoder.o (serialDescriptor);
			// -1 ends the loop. Elements can arrive in any order.
			if (index == -1) {
				running = 0;
			} else if (index != 0) {
				if (index != running) {
					if (index != 2) {
						// Any index other than 0, 1 or 2 aborts decoding.
						throw new UnknownFieldException (index);
					}
					pass = compositeDecoder.x (serialDescriptor, 2);
					seenMask |= 4;
				} else {
					// The previous value is passed in, so a repeated type element is decoded
					// against what was already read.
					wifiSecurity = (WifiSecurity) compositeDecoder.k (serialDescriptor, running, (KSerializer) childSerializers[running].getValue (), wifiSecurity);
					seenMask |= 2;
				}
			} else {
				ssid = compositeDecoder.x (serialDescriptor, 0);
				seenMask |= 1;
			}
		}
		// The structure is closed before WifiInfo2 runs its checks, so a missing ssid fails only
		// after all input was consumed.
		compositeDecoder.h (serialDescriptor);
		return new WifiInfo2 (seenMask, ssid, wifiSecurity, pass);
	}

	@Override
	public final void b (b0_2 encoder, Object obj) {
		WifiInfo2 wifiInfo = (WifiInfo2) obj;
		Intrinsics.checkNotNullParameter (wifiInfo, "value");
		SerialDescriptor serialDescriptor = descriptor;
		b0_2 output = encoder.a (serialDescriptor);
		Lazy[] childSerializers = WifiInfo2.childSerializers;
		String pass = wifiInfo.pass;
		WifiSecurity wifiSecurity = wifiInfo.type;
		output.u (serialDescriptor, 0, wifiInfo.ssid);
		// type is skipped when it equals the WPA2 default, unless output.w returns true. The
		// default here must match the one in WifiInfo2.
		if (output.w (serialDescriptor) || wifiSecurity != WifiSecurity.WPA2) {
			output.q (serialDescriptor, 1, (KSerializer) childSerializers[1].getValue (), wifiSecurity);
		}
		// pass is skipped when it is empty, which is the WifiInfo2 default, unless output.w
		// returns true.
		if (output.w (serialDescriptor) || !Intrinsics.areEqual (pass, "")) {
			output.u (serialDescriptor, 2, pass);
		}
		output.v (serialDescriptor);
	}
}
