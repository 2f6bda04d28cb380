/*
 * Holds one Wi-Fi scan entry as an immutable value: BSSID, frequency, signal level and SSID. The
 * scan-line parser in WifiModuleLambda builds these entries.
 */
package app.wifi;

import playback.PlaybackUtil;

import kotlin.jvm.internal.Intrinsics;

public final class WifiScanResult {
	public final String bssid;
	public final int frequencyMhz;
	public final int rssiDbm;
	public final String ssid;

	public WifiScanResult (int frequencyMhz, int rssiDbm, String bssid, String ssid) {
		// Only ssid is null-checked. hashCode also needs a non-null bssid, while equals compares
		// bssid null-safely.
		Intrinsics.checkNotNullParameter (ssid, "ssid");
		this.bssid = bssid;
		this.frequencyMhz = frequencyMhz;
		this.rssiDbm = rssiDbm;
		this.ssid = ssid;
	}

	@Override
	public final boolean equals (Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WifiScanResult)) {
			return false;
		}
		WifiScanResult wifiScanResult = (WifiScanResult) obj;
		// bssid is compared case-sensitively; the parser lowercases it, so lines that differ only
		// in BSSID case still produce equal results.
		if (!Intrinsics.areEqual (this.bssid, wifiScanResult.bssid)) {
			return false;
		}
		if (this.frequencyMhz != wifiScanResult.frequencyMhz) {
			return false;
		}
		if (this.rssiDbm != wifiScanResult.rssiDbm) {
			return false;
		}
		return Intrinsics.areEqual (this.ssid, wifiScanResult.ssid);
	}

	@Override
	public final int hashCode () {
		return this.ssid.hashCode () + PlaybackUtil.hashInt (this.rssiDbm, PlaybackUtil.hashInt (this.frequencyMhz, this.bssid.hashCode () * 31, 31), 31);
	}

	@Override
	public final String toString () {
		return "WifiScanResult(bssid=" + this.bssid + ", frequencyMhz=" + this.frequencyMhz + ", rssiDbm=" + this.rssiDbm + ", ssid=" + this.ssid + ")";
	}
}
