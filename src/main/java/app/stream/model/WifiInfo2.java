/*
 * Immutable serializable Wi-Fi record holding an ssid, a WifiSecurity type and a pass string. Its
 * decoding constructor requires only ssid and fills the other two with defaults. equals and
 * hashCode compare all three fields, and the static lazy array supplies a serializer only for the
 * type element.
 */
package app.stream.model;

import playback.PlaybackUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class WifiInfo2 {
   public final String ssid;
   public final WifiSecurity type;
   public final String pass;
   public static final WifiInfoCompanion Companion = new WifiInfoCompanion();
   // per-element serializers resolved lazily; only the enum element needs one
   public static final Lazy[] childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultListProvider(8)), null};

   // seen0 is the bitmask of fields present in the decoded input; only ssid is required
   public WifiInfo2(int seen0, String ssid, WifiSecurity type, String pass) {
      super();
      // Mask 1 is bit 0, the ssid. For example, seen0 = 1 yields type WPA2 and the default pass,
      // while seen0 = 6 fails because 1 & 6 = 0 means ssid is missing.
      if (1 != (1 & seen0)) {
         PluginExceptionsKt.throwMissingFieldException(seen0, 1, WifiInfoSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.ssid = ssid;
         if ((seen0 & 2) == 0) {
            this.type = WifiSecurity.WPA2;
         } else {
            this.type = type;
         }

         if ((seen0 & 4) == 0) {
            this.pass = "";
         } else {
            this.pass = pass;
         }

      }
   }

   public String toString() {
      return PlaybackUtil.appendTwoStrings(new StringBuilder("WifiInfo(ssid=").append(this.ssid).append(", type=").append(this.type).append(", pass="), this.pass, ")");
   }

   public int hashCode() {
      // Combines ssid, type and pass in that order with multiplier 31, the same order equals
      // checks them.
      int result = this.ssid.hashCode() * 31;
      result = (this.type.hashCode() + result) * 31;
      result = this.pass.hashCode() + result;
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof WifiInfo2) {
            WifiInfo2 info = (WifiInfo2)other;
            if (!fg.k_2.b(this.ssid, info.ssid)) {
               return false;
            }

            // type holds WifiSecurity constants, so comparing references is enough.
            if (this.type != info.type) {
               return false;
            }

            if (!fg.k_2.b(this.pass, info.pass)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
