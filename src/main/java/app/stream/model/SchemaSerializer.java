package app.stream.model;

import app.converters.DayTimeAdapter;
import java.util.List;

public final class SchemaSerializer implements ih.e0_2 {
   public static final SchemaSerializer INSTANCE = new SchemaSerializer();
   private static final gh.g_2 descriptor;

   static {
      // The descriptor has 22 elements. Element i here must match slot i in c(), case i in
      // decoding and index i in encoding.
      ih.f1_2 pluginDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.Schema", INSTANCE, 22);
      pluginDescriptor.l("client_id", false);
      pluginDescriptor.l("rotation", true);
      pluginDescriptor.l("lang", true);
      pluginDescriptor.l("logo", true);
      pluginDescriptor.l("reboot_on_sleep", true);
      pluginDescriptor.l("reboot_on_sleep_delay", true);
      pluginDescriptor.l("reboot_daily_at", true);
      pluginDescriptor.l("sync_local", true);
      pluginDescriptor.l("rtc", true);
      pluginDescriptor.l("proof_of_play_period", true);
      pluginDescriptor.l("auto_screenshot", true);
      pluginDescriptor.l("auto_screenshot_size", true);
      pluginDescriptor.l("default_image_url", true);
      pluginDescriptor.l("default_image_size", true);
      pluginDescriptor.l("activity_period", true);
      pluginDescriptor.l("inactivity", true);
      pluginDescriptor.l("wifi", true);
      pluginDescriptor.l("play_old_day", true);
      pluginDescriptor.l("content", true);
      pluginDescriptor.l("layouts", true);
      pluginDescriptor.l("audio", true);
      pluginDescriptor.l("alarms", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final gh.g_2 getDescriptor() {
      return descriptor;
   }

   /**
    * The array is positional: slot i is the serializer for element i. Slots 15 and 18 to 21 come
    * from Schema's lazy table at the same indexes.
    */
   @Override
   public final eh.a_2[] c() {
      pf.e_2[] lazySerializers = Schema.$$lazySerializers;
      ih.m0_2 intSerializer = ih.m0_2.a;
      ih.s1_2 stringSerializer = ih.s1_2.a;
      ih.r0_2 longSerializer = ih.r0_2.a;
      ih.g_2 booleanSerializer = ih.g_2.a;
      eh.a_2[] serializers = new eh.a_2[]{intSerializer, intSerializer, g1.g_2.x(stringSerializer), g1.g_2.x(stringSerializer), longSerializer, longSerializer, g1.g_2.x(DayTimeAdapter.INSTANCE), booleanSerializer, booleanSerializer, intSerializer, intSerializer, intSerializer, g1.g_2.x(stringSerializer), longSerializer, g1.g_2.x(ActivityPeriodSerializer.INSTANCE), (eh.a_2)lazySerializers[15].getValue(), g1.g_2.x(WifiInfoSerializer.INSTANCE), booleanSerializer, (eh.a_2)lazySerializers[18].getValue(), (eh.a_2)lazySerializers[19].getValue(), (eh.a_2)lazySerializers[20].getValue(), (eh.a_2)lazySerializers[21].getValue()};
      return serializers;
   }

   @Override
   public final Object a(hh.b_2 decoder) {
      // These starting values reach the constructor only for elements absent from the input, which
      // show up as clear bits in seen.
      int clientId = 0;
      int rotation = 0;
      int proofOfPlayPeriod = 0;
      int autoScreenshotPeriod = 0;
      int autoScreenshotSize = 0;
      boolean syncLocal = false;
      boolean rtc = false;
      long rebootOnSleep = 0L;
      long rebootOnSleepDelay = 0L;
      String lang = null;
      String logo = null;
      Long rebootAt = null;
      long defaultImageSize = 0L;
      String defaultImageUrl = null;
      ActivityPeriod activityPeriod = null;
      PowerMode powerMode = null;
      WifiInfo2 wifi = null;
      boolean playOldDay = false;
      List content = null;
      List layouts = null;
      List audio = null;
      List alarms = null;
      // bitmask of the element indexes found in the input
      int seen = 0;
      gh.g_2 descriptor = SchemaSerializer.descriptor;
      hh.a_2 input = decoder.f(descriptor);
      int reading = 1;
      pf.e_2[] lazySerializers = Schema.$$lazySerializers;

      while(reading != 0) {
         // Elements may arrive in any order. Case i sets bit 1<<i, for example case 14 sets 16384.
         // A repeated element overwrites the local from its earlier read.
         int index = input.o(descriptor);
         switch(index) {
         // -1 ends the loop; no other value stops reading.
         case -1:
            reading = 0;
            break;
         case 0:
            clientId = input.v(descriptor, 0);
            seen |= 1;
            break;
         case 1:
            rotation = input.v(descriptor, 1);
            seen |= 2;
            break;
         case 2:
            lang = (String)input.m(descriptor, 2, ih.s1_2.a, lang);
            seen |= 4;
            break;
         case 3:
            logo = (String)input.m(descriptor, 3, ih.s1_2.a, logo);
            seen |= 8;
            break;
         case 4:
            rebootOnSleep = input.d(descriptor, 4);
            seen |= 16;
            break;
         case 5:
            rebootOnSleepDelay = input.d(descriptor, 5);
            seen |= 32;
            break;
         case 6:
            rebootAt = (Long)input.m(descriptor, 6, DayTimeAdapter.INSTANCE, rebootAt);
            seen |= 64;
            break;
         case 7:
            syncLocal = input.A(descriptor, 7);
            seen |= 128;
            break;
         case 8:
            rtc = input.A(descriptor, 8);
            seen |= 256;
            break;
         case 9:
            proofOfPlayPeriod = input.v(descriptor, 9);
            seen |= 512;
            break;
         case 10:
            autoScreenshotPeriod = input.v(descriptor, 10);
            seen |= 1024;
            break;
         case 11:
            autoScreenshotSize = input.v(descriptor, 11);
            seen |= 2048;
            break;
         case 12:
            defaultImageUrl = (String)input.m(descriptor, 12, ih.s1_2.a, defaultImageUrl);
            seen |= 4096;
            break;
         case 13:
            defaultImageSize = input.d(descriptor, 13);
            seen |= 8192;
            break;
         case 14:
            activityPeriod = (ActivityPeriod)input.m(descriptor, 14, ActivityPeriodSerializer.INSTANCE, activityPeriod);
            seen |= 16384;
            break;
         case 15:
            powerMode = (PowerMode)input.k(descriptor, 15, (eh.a_2)lazySerializers[15].getValue(), powerMode);
            seen |= 32768;
            break;
         case 16:
            wifi = (WifiInfo2)input.m(descriptor, 16, WifiInfoSerializer.INSTANCE, wifi);
            seen |= 65536;
            break;
         case 17:
            playOldDay = input.A(descriptor, 17);
            seen |= 131072;
            break;
         case 18:
            content = (List)input.k(descriptor, 18, (eh.a_2)lazySerializers[18].getValue(), content);
            seen |= 262144;
            break;
         case 19:
            layouts = (List)input.k(descriptor, 19, (eh.a_2)lazySerializers[19].getValue(), layouts);
            seen |= 524288;
            break;
         case 20:
            audio = (List)input.k(descriptor, 20, (eh.a_2)lazySerializers[20].getValue(), audio);
            seen |= 1048576;
            break;
         case 21:
            alarms = (List)input.k(descriptor, 21, (eh.a_2)lazySerializers[21].getValue(), alarms);
            seen |= 2097152;
            break;
         // Any index outside 0 to 21 throws with that index, so no Schema is built.
         default:
            throw new eh.l_2(index);
         }
      }

      input.h(descriptor);
      // Arguments follow element order, with seen first, and must stay in step with the Schema
      // constructor's parameters.
      return new Schema(seen, clientId, rotation, lang, logo, rebootOnSleep, rebootOnSleepDelay, rebootAt, syncLocal, rtc, proofOfPlayPeriod, autoScreenshotPeriod, autoScreenshotSize, defaultImageUrl, defaultImageSize, activityPeriod, powerMode, wifi, playOldDay, content, layouts, audio, alarms);
   }

   @Override
   public final void b(kh.b0_2 encoder, Object value) {
      Schema schema = (Schema)value;
      gh.g_2 descriptor = SchemaSerializer.descriptor;
      kh.b0_2 output = encoder.a(descriptor);
      pf.e_2[] lazySerializers = Schema.$$lazySerializers;
      // clientId is the only element written without a skip test, so it is always present in the
      // output.
      output.l(0, schema.clientId, descriptor);
      // optional elements are written only when they differ from their defaults, unless the format asks for defaults
      if (output.w(descriptor) || schema.rotation != 0) {
         output.l(1, schema.rotation, descriptor);
      }

      if (output.w(descriptor) || schema.lang != null) {
         output.p(descriptor, 2, ih.s1_2.a, schema.lang);
      }

      if (output.w(descriptor) || schema.logo != null) {
         output.p(descriptor, 3, ih.s1_2.a, schema.logo);
      }

      // A value left out here is absent when decoded again, so its bit in seen stays clear.
      if (output.w(descriptor) || schema.rebootOnSleep != 0L) {
         output.n(descriptor, 4, schema.rebootOnSleep);
      }

      // The skip value is 60, not 0, so a delay of 0 is still written.
      if (output.w(descriptor) || schema.rebootOnSleepDelay != 60L) {
         output.n(descriptor, 5, schema.rebootOnSleepDelay);
      }

      if (output.w(descriptor) || schema.rebootAt != null) {
         output.p(descriptor, 6, DayTimeAdapter.INSTANCE, schema.rebootAt);
      }

      if (output.w(descriptor) || schema.syncLocal) {
         output.c(descriptor, 7, schema.syncLocal);
      }

      if (output.w(descriptor) || schema.rtc) {
         output.c(descriptor, 8, schema.rtc);
      }

      if (output.w(descriptor) || schema.proofOfPlayPeriod != 0) {
         output.l(9, schema.proofOfPlayPeriod, descriptor);
      }

      if (output.w(descriptor) || schema.autoScreenshotPeriod != 0) {
         output.l(10, schema.autoScreenshotPeriod, descriptor);
      }

      // Skipped only at 300; a size of 0 is written.
      if (output.w(descriptor) || schema.autoScreenshotSize != 300) {
         output.l(11, schema.autoScreenshotSize, descriptor);
      }

      if (output.w(descriptor) || schema.defaultImageUrl != null) {
         output.p(descriptor, 12, ih.s1_2.a, schema.defaultImageUrl);
      }

      if (output.w(descriptor) || schema.defaultImageSize != 0L) {
         output.n(descriptor, 13, schema.defaultImageSize);
      }

      if (output.w(descriptor) || schema.activityPeriod != null) {
         output.p(descriptor, 14, ActivityPeriodSerializer.INSTANCE, schema.activityPeriod);
      }

      // Skipped only when the mode is PowerMode.NONE.
      if (output.w(descriptor) || schema.powerMode != PowerMode.NONE) {
         output.q(descriptor, 15, (eh.a_2)lazySerializers[15].getValue(), schema.powerMode);
      }

      if (output.w(descriptor) || schema.wifi != null) {
         output.p(descriptor, 16, WifiInfoSerializer.INSTANCE, schema.wifi);
      }

      // Here the skipped value is true: false is always written and true is left out.
      if (output.w(descriptor) || !schema.playOldDay) {
         output.c(descriptor, 17, schema.playOldDay);
      }

      // All four list elements are tested against this one emptyList value.
      qf.q_2 emptyList = qf.q_2.f;
      if (output.w(descriptor) || !fg.k_2.b(schema.content, emptyList)) {
         output.q(descriptor, 18, (eh.a_2)lazySerializers[18].getValue(), schema.content);
      }

      if (output.w(descriptor) || !fg.k_2.b(schema.layouts, emptyList)) {
         output.q(descriptor, 19, (eh.a_2)lazySerializers[19].getValue(), schema.layouts);
      }

      if (output.w(descriptor) || !fg.k_2.b(schema.audio, emptyList)) {
         output.q(descriptor, 20, (eh.a_2)lazySerializers[20].getValue(), schema.audio);
      }

      if (output.w(descriptor) || !fg.k_2.b(schema.alarms, emptyList)) {
         output.q(descriptor, 21, (eh.a_2)lazySerializers[21].getValue(), schema.alarms);
      }

      // Called once, after every element has been written or skipped.
      output.v(descriptor);
   }
}
