/*
 * Immutable description of one network to try: a configured WifiEntry plus an optional BSSID,
 * frequency and signal strength. It also carries a lowercase key built from the SSID and BSSID.
 * equals and hashCode compare the four fields but not key. Equal candidates therefore share a key,
 * while candidates with the same key can still differ, for example in rssiDbm.
 */
package app.wifi;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import config.WifiEntry;

public final class WifiConnectionCandidate {
    public final WifiEntry network;
    public final String bssid;
    public final Integer frequencyMhz;
    public final Integer rssiDbm;
    public final String key;

    public WifiConnectionCandidate(WifiEntry wifiNetwork, String str, Integer num, Integer num2) {
        Intrinsics.checkNotNullParameter(wifiNetwork, "network");
        this.network = wifiNetwork;
        this.bssid = str;
        this.frequencyMhz = num;
        this.rssiDbm = num2;
        // A null BSSID leaves an empty suffix: SSID "Office" with no BSSID gives "office|", and
        // with "AA:BB" gives "office|aa:bb".
        String str2 = wifiNetwork.ssid + "|" + (str != null ? str : "");
        // Locale.ROOT keeps the lowercasing independent of the device locale, so keys match across
        // locales such as Turkish.
        String lowerCase = str2.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        this.key = lowerCase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiConnectionCandidate)) {
            return false;
        }
        WifiConnectionCandidate wifiConnectionCandidate = (WifiConnectionCandidate) obj;
        if (Intrinsics.areEqual(this.network, wifiConnectionCandidate.network) && Intrinsics.areEqual(this.bssid, wifiConnectionCandidate.bssid) && Intrinsics.areEqual(this.frequencyMhz, wifiConnectionCandidate.frequencyMhz)) {
            return Intrinsics.areEqual(this.rssiDbm, wifiConnectionCandidate.rssiDbm);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Null optional fields contribute 0, and the fields are combined with multiplier 31 in the
        // same order equals checks them.
        int hashCode = this.network.hashCode();
        String str = this.bssid;
        int hashCode2 = (hashCode * 31) + (str == null ? 0 : str.hashCode());
        Integer num = this.frequencyMhz;
        int hashCode3 = (hashCode2 * 31) + (num == null ? 0 : num.hashCode());
        Integer num2 = this.rssiDbm;
        return (hashCode3 * 31) + (num2 == null ? 0 : num2.hashCode());
    }

    @Override
    public final String toString() {
        WifiEntry wifiNetwork = this.network;
        String str = this.bssid;
        Integer num = this.frequencyMhz;
        Integer num2 = this.rssiDbm;
        return "WifiConnectionCandidate(network=" + wifiNetwork + ", bssid=" + str + ", frequencyMhz=" + num + ", rssiDbm=" + num2 + ")";
    }
}
