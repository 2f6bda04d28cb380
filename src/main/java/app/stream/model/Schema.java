/*
 * Holds a serializable configuration record whose constructor is fed by a deserializer together
 * with a bitmask of which properties were present in the input. The constructor requires clientId
 * and puts a fixed default in every other property whose bit is clear, so for unseen properties a
 * decoded instance does not depend on the arguments passed. The static $$lazySerializers array is
 * indexed by property position and lets a serializer fetch nested serializers only when first
 * needed. equals, hashCode and toString all cover the same twenty-two properties, so equal
 * instances also hash equal.
 */
package app.stream.model;

import app.core.LazyProvider;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Schema {
  /**
   * One slot per property in declaration order, with clientId at 0 and alarms at 21; only the
   * slots for inactivity (15) and for content, layouts, audio and alarms (18 to 21) hold a lazy
   * serializer, and the rest stay null.
   */
  public final static Lazy[] $$lazySerializers;
  public final int clientId;
  public final int rotation;
  public final String lang;
  public final String logo;
  public final long rebootOnSleep;
  public final long rebootOnSleepDelay;
  /**
   * A nullable box, so an absent value is kept as null rather than as a zero.
   */
  public final Long rebootAt;
  public final boolean syncLocal;
  public final boolean rtc;
  public final int proofOfPlayPeriod;
  public final int autoScreenshotPeriod;
  public final int autoScreenshotSize;
  public final String defaultImageUrl;
  public final long defaultImageSize;
  public final ActivityPeriod activityPeriod;
  public final PowerMode inactivity;
  public final WifiInfo2 wifi;
  public final boolean playOldDay;
  public final List content;
  public final List layouts;
  public final List audio;
  public final List alarms;

  public final static SchemaCompanion Companion;

  static {
    Companion = new SchemaCompanion();
    // PUBLICATION mode lets several threads race to build a value without taking a lock, and only
    // the first result produced is kept and shared.
    $$lazySerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(24)), null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(25)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(26)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(27)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(28))};
  }

  // seenMask has one bit per property that was present; absent properties take their defaults.
  public Schema(int seenMask, int clientId, int rotation, String lang, String logo, long rebootOnSleep, long rebootOnSleepDelay, Long rebootAt, boolean syncLocal, boolean rtc, int proofOfPlayPeriod, int autoScreenshotPeriod, int autoScreenshotSize, String defaultImageUrl, long defaultImageSize, ActivityPeriod activityPeriod, PowerMode inactivity, WifiInfo2 wifi, boolean playOldDay, List content, List layouts, List audio, List alarms) {
    // Bit 0 marks clientId, the one required property; when it is clear the helper throws a
    // missing-field exception that compares the expected mask 1 with the bits seen, so no object
    // is built.
    if (1 != (seenMask & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 1, SchemaSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.clientId = clientId;
      int intValue;
      // Each following property at position i is tested with bit 1 << i, so rotation uses 2, lang
      // 4 and so on up to alarms at 2097152 (1 << 21); a clear bit discards the argument and
      // stores the default. For example, seenMask 3 keeps clientId and rotation, leaves lang null,
      // rebootOnSleepDelay 60 and autoScreenshotSize 300, and makes every list empty.
      if ((seenMask & 2) == 0) {
        intValue = 0;
      } else {
         intValue = rotation;
      }

      this.rotation = intValue;
      if ((seenMask & 4) == 0) {
        lang = null;
      }

      this.lang = lang;
      if ((seenMask & 8) == 0) {
        logo = null;
      }

      this.logo = logo;
      long longValue;
      if ((seenMask & 16) == 0) {
        longValue = 0L;
      } else {
        longValue = rebootOnSleep;
      }

      this.rebootOnSleep = longValue;
      if ((seenMask & 32) == 0) {
        // Unlike most numeric properties here, an absent delay defaults to 60 rather than 0.
        longValue = 60L;
      } else {
        longValue = rebootOnSleepDelay;
      }

      this.rebootOnSleepDelay = longValue;
      if ((seenMask & 64) == 0) {
        rebootAt = null;
      }

      this.rebootAt = rebootAt;
      boolean flag;
      if ((seenMask & 128) == 0) {
        flag = false;
      } else {
        flag = syncLocal;
      }

      this.syncLocal = flag;
      if ((seenMask & 256) == 0) {
        flag = false;
      } else {
        flag = rtc;
      }

      this.rtc = flag;
      int period;
      if ((seenMask & 512) == 0) {
        period = 0;
      } else {
         period = proofOfPlayPeriod;
      }

      this.proofOfPlayPeriod = period;
      if ((seenMask & 1024) == 0) {
        period = 0;
      } else {
         period = autoScreenshotPeriod;
      }

      this.autoScreenshotPeriod = period;
      if ((seenMask & 2048) == 0) {
        // intValue is reused from the rotation step; an absent size defaults to 300.
        intValue = 300;
      } else {
         intValue = autoScreenshotSize;
      }

      this.autoScreenshotSize = intValue;
      String imageUrl;
      if ((seenMask & 4096) == 0) {
        imageUrl = null;
      } else {
         imageUrl = defaultImageUrl;
      }

      this.defaultImageUrl = imageUrl;
      long imageSize;
      if ((seenMask & 8192) == 0) {
        imageSize = 0L;
      } else {
        imageSize = defaultImageSize;
      }

      this.defaultImageSize = imageSize;
      ActivityPeriod period2;
      if ((seenMask & 16384) == 0) {
        period2 = null;
      } else {
         period2 = activityPeriod;
      }

      this.activityPeriod = period2;
      PowerMode powerMode;
      // Tests the inactivity bit; when it is clear the field gets PowerMode.NONE rather than null,
      // so it is non-null whenever the property was absent.
      if ((seenMask & '耀') == 0) {
        powerMode = PowerMode.NONE;
      } else {
         powerMode = inactivity;
      }

      this.inactivity = powerMode;
      WifiInfo2 wifiInfo;
      if ((seenMask & 65536) == 0) {
        wifiInfo = null;
      } else {
         wifiInfo = wifi;
      }

      this.wifi = wifiInfo;
      boolean oldDay;
      if ((seenMask & 131072) == 0) {
        // playOldDay is the one boolean here whose absent default is true.
        oldDay = true;
      } else {
        oldDay = playOldDay;
      }

      this.playOldDay = oldDay;
      List list;
      if ((seenMask & 262144) == 0) {
        // Absent lists become Kotlin's empty list instead of null, so an absent content, layouts,
        // audio or alarms property does not leave its field null.
        list = CollectionsKt.emptyList();
      } else {
         list = content;
      }

      this.content = list;
      if ((seenMask & 524288) == 0) {
        list = CollectionsKt.emptyList();
      } else {
         list = layouts;
      }

      this.layouts = list;
      if ((seenMask & 1048576) == 0) {
        list = CollectionsKt.emptyList();
      } else {
         list = audio;
      }

      this.audio = list;
      if ((seenMask & 2097152) == 0) {
        list = CollectionsKt.emptyList();
      } else {
         list = alarms;
      }

      this.alarms = list;
    }
  }


  @Override
  public boolean equals(Object other) {
    // Compares every property in declaration order and stops at the first mismatch; nullable
    // references go through Intrinsics.areEqual, which treats two nulls as equal, while the enum
    // inactivity is compared by identity.
    if (this == other) return true;
    if (!(other instanceof Schema)) return false;

    Schema schema = (Schema) other;
    if (clientId != schema.clientId) return false;
    if (rotation != schema.rotation) return false;
    if (!Intrinsics.areEqual(lang, schema.lang)) return false;
    if (!Intrinsics.areEqual(logo, schema.logo)) return false;
    if (rebootOnSleep != schema.rebootOnSleep) return false;
    if (rebootOnSleepDelay != schema.rebootOnSleepDelay) return false;
    if (!Intrinsics.areEqual(rebootAt, schema.rebootAt)) return false;
    if (syncLocal != schema.syncLocal) return false;
    if (rtc != schema.rtc) return false;
    if (proofOfPlayPeriod != schema.proofOfPlayPeriod) return false;
    if (autoScreenshotPeriod != schema.autoScreenshotPeriod) return false;
    if (autoScreenshotSize != schema.autoScreenshotSize) return false;
    if (!Intrinsics.areEqual(defaultImageUrl, schema.defaultImageUrl)) return false;
    if (defaultImageSize != schema.defaultImageSize) return false;
    if (!Intrinsics.areEqual(activityPeriod, schema.activityPeriod)) return false;
    if (inactivity != schema.inactivity) return false;
    if (!Intrinsics.areEqual(wifi, schema.wifi)) return false;
    if (playOldDay != schema.playOldDay) return false;
    if (!Intrinsics.areEqual(content, schema.content)) return false;
    if (!Intrinsics.areEqual(layouts, schema.layouts)) return false;
    if (!Intrinsics.areEqual(audio, schema.audio)) return false;
    return Intrinsics.areEqual(alarms, schema.alarms);
  }

  @Override
  public int hashCode() {
    // Folds each property in the same order as equals, using the usual multiplier of 31; a null
    // reference contributes 0.
    int result = clientId;
    result = 31 * result + rotation;
    result = 31 * result + (lang != null ? lang.hashCode() : 0);
    result = 31 * result + (logo != null ? logo.hashCode() : 0);
    // A long is folded by XORing its high and low 32-bit halves; for example, 60 gives 60 because
    // its high half is zero.
    result = 31 * result + (int) (rebootOnSleep ^ (rebootOnSleep >>> 32));
    result = 31 * result + (int) (rebootOnSleepDelay ^ (rebootOnSleepDelay >>> 32));
    result = 31 * result + (rebootAt != null ? rebootAt.hashCode() : 0);
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    result = 31 * result + Boolean.hashCode(syncLocal);
    result = 31 * result + Boolean.hashCode(rtc);
    result = 31 * result + proofOfPlayPeriod;
    result = 31 * result + autoScreenshotPeriod;
    result = 31 * result + autoScreenshotSize;
    result = 31 * result + (defaultImageUrl != null ? defaultImageUrl.hashCode() : 0);
    result = 31 * result + (int) (defaultImageSize ^ (defaultImageSize >>> 32));
    result = 31 * result + (activityPeriod != null ? activityPeriod.hashCode() : 0);
    result = 31 * result + inactivity.hashCode();
    result = 31 * result + (wifi != null ? wifi.hashCode() : 0);
    result = 31 * result + Boolean.hashCode(playOldDay);
    result = 31 * result + content.hashCode();
    result = 31 * result + layouts.hashCode();
    result = 31 * result + audio.hashCode();
    result = 31 * result + alarms.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order as name=value; nested objects and lists print
    // through their own toString.
    return "Schema(clientId=" + clientId + ", rotation=" + rotation + ", lang=" + lang + ", logo=" + logo + ", rebootOnSleep=" + rebootOnSleep + ", rebootOnSleepDelay=" + rebootOnSleepDelay + ", rebootAt=" + rebootAt + ", syncLocal=" + syncLocal + ", rtc=" + rtc + ", proofOfPlayPeriod=" + proofOfPlayPeriod + ", autoScreenshotPeriod=" + autoScreenshotPeriod + ", autoScreenshotSize=" + autoScreenshotSize + ", defaultImageUrl=" + defaultImageUrl + ", defaultImageSize=" + defaultImageSize + ", activityPeriod=" + activityPeriod + ", inactivity=" + inactivity + ", wifi=" + wifi + ", playOldDay=" + playOldDay + ", content=" + content + ", layouts=" + layouts + ", audio=" + audio + ", alarms=" + alarms + ')';
  }
}
