/*
 * Holds a serializable Wi-Fi credential: SSID, security type and password. WifiInfoSerializer
 * records which fields it decoded as a presence mask and passes that mask to the mask constructor.
 * The constructor requires the SSID and fills a missing type with WPA2 and a missing password with
 * an empty string. Because the defaults are the same, the serializer can leave those fields out
 * when writing.
 */
package app.wifi;

import app.stream.model.DefaultListProvider;
import playback.PlaybackUtil;

import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class WifiInfo2 {
	public static final WifiInfoCompanion Companion = new WifiInfoCompanion ();
	public static final Lazy[] childSerializers;
	public final String ssid;
	public final WifiSecurity type;
	public final String pass;

	static {
		DefaultListProvider defaultListProvider = new DefaultListProvider (23);
		// Slot 1 holds a lazy serializer for the type field, which WifiInfoSerializer reads in
		// both directions. Slots 0 and 2 stay null because the two string fields use
		// StringSerializer directly.
		childSerializers = new Lazy[]{null, pf.a_2.c (LazyThreadSafetyMode.PUBLICATION, defaultListProvider), null};
	}

	/**
	 * seenMask bits are 1 for ssid, 2 for type and 4 for pass. For seenMask 1 only ssid is taken,
	 * giving type WPA2 and an empty pass. For seenMask 7 all three arguments are used as given.
	 */
	public WifiInfo2 (int seenMask, String ssid, WifiSecurity type, String pass) {
		if (1 != (seenMask & 1)) {
			PluginExceptionsKt.throwMissingFieldException (seenMask, 1, WifiInfoSerializer.INSTANCE.getDescriptor ());
			// If throwMissingFieldException returns, throw null still raises NullPointerException, so no instance is
			// ever built without ssid.
			throw null;
		}
		this.ssid = ssid;
		if ((seenMask & 2) == 0) {
			this.type = WifiSecurity.WPA2;
		} else {
			this.type = type;
		}
		if ((seenMask & 4) == 0) {
			this.pass = "";
		} else {
			this.pass = pass;
		}
	}

	@Override
	public final boolean equals (Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WifiInfo2)) {
			return false;
		}
		WifiInfo2 wifiInfo2 = (WifiInfo2) obj;
		if (!Intrinsics.areEqual (this.ssid, wifiInfo2.ssid)) {
			return false;
		}
		if (this.type != wifiInfo2.type) {
			return false;
		}
		return Intrinsics.areEqual (this.pass, wifiInfo2.pass);
	}

	@Override
	public final int hashCode () {
		// Dereferences all three fields, so hashing needs non-null ssid, type and pass; the mask
		// constructor supplies the last two when they are absent.
		return this.pass.hashCode () + ((this.type.hashCode () + (this.ssid.hashCode () * 31)) * 31);
	}

	@Override
	public final String toString () {
		StringBuilder builder = new StringBuilder ("WifiInfo(ssid=");
		builder.append (this.ssid);
		builder.append (", type=");
		builder.append (this.type);
		builder.append (", pass=");
		return PlaybackUtil.appendTwoStrings (builder, this.pass, ")");
	}
}
