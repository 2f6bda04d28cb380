/*
 * Encodes and decodes the 22-element Schema settings structure element by element against a fixed
 * descriptor. The descriptor fixes each element's index and name, and childSerializers returns the
 * matching serializer per index. deserialize collects values into locals and a presence bitmask
 * before calling the Schema constructor. serialize always writes client_id and writes each
 * optional element only when it differs from its default or the format asks for defaults. Indexes
 * in the descriptor, the childSerializers array, both element chains and the
 * Schema.$$lazySerializers slots must stay in the same order.
 */
package app.stream.model;

import app.converters.DayTimeAdapter;
import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SchemaSerializer implements GeneratedSerializer {
   /**
    * Stateless singleton whose descriptor is built once in the static block and shared by every
    * call.
    */
   public static final SchemaSerializer INSTANCE = new SchemaSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // INSTANCE's initializer runs before this block, so the descriptor gets a non-null
      // serializer reference. The count 22 must equal the number of addElement calls below.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.Schema", INSTANCE, 22);
      // Only client_id is declared non-optional, so every other element may be absent from the
      // input.
      pluginDescriptor.addElement("client_id", false);
      pluginDescriptor.addElement("rotation", true);
      pluginDescriptor.addElement("lang", true);
      pluginDescriptor.addElement("logo", true);
      pluginDescriptor.addElement("reboot_on_sleep", true);
      pluginDescriptor.addElement("reboot_on_sleep_delay", true);
      pluginDescriptor.addElement("reboot_daily_at", true);
      pluginDescriptor.addElement("sync_local", true);
      pluginDescriptor.addElement("rtc", true);
      pluginDescriptor.addElement("proof_of_play_period", true);
      pluginDescriptor.addElement("auto_screenshot", true);
      pluginDescriptor.addElement("auto_screenshot_size", true);
      pluginDescriptor.addElement("default_image_url", true);
      pluginDescriptor.addElement("default_image_size", true);
      pluginDescriptor.addElement("activity_period", true);
      pluginDescriptor.addElement("inactivity", true);
      pluginDescriptor.addElement("wifi", true);
      pluginDescriptor.addElement("play_old_day", true);
      pluginDescriptor.addElement("content", true);
      pluginDescriptor.addElement("layouts", true);
      pluginDescriptor.addElement("audio", true);
      pluginDescriptor.addElement("alarms", true);
      // The static field is assigned only after every element is added, so getDescriptor never
      // returns a partly filled descriptor.
      descriptor = pluginDescriptor;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Array positions mirror descriptor indexes 0 to 21, with nullable wrappers where the field is
    * nullable. Entries 15 and 18 to 21 come from Schema's lazy array, so calling this forces those
    * lazies.
    */
   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = Schema.$$lazySerializers;
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      LongSerializer longSerializer = LongSerializer.INSTANCE;
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      KSerializer[] serializers = new KSerializer[]{intSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), longSerializer, longSerializer, BuiltinSerializersKt.getNullable(DayTimeAdapter.INSTANCE), booleanSerializer, booleanSerializer, intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), longSerializer, BuiltinSerializersKt.getNullable(ActivityPeriodSerializer.INSTANCE), (KSerializer)lazySerializers[15].getValue(), BuiltinSerializersKt.getNullable(WifiInfoSerializer.INSTANCE), booleanSerializer, (KSerializer)lazySerializers[18].getValue(), (KSerializer)lazySerializers[19].getValue(), (KSerializer)lazySerializers[20].getValue(), (KSerializer)lazySerializers[21].getValue()};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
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
      SerialDescriptor descriptor = SchemaSerializer.descriptor;
      // beginStructure returns the composite decoder that supplies element indexes and values for
      // this object, and every later read goes through it.
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // Loop flag, cleared only when the decoder reports -1, the end-of-structure marker.
      int reading = 1;
      Lazy[] lazySerializers = Schema.$$lazySerializers;

      while(reading != 0) {
         // Elements may arrive in any order, and an index not listed below throws
         // UnknownFieldException. Each case sets bit 1 << index; for example, index 13 sets 8192
         // and index 21 sets 2097152.
         int index = input.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = 0;
            break;
         case 0:
            clientId = input.decodeIntElement(descriptor, 0);
            seen |= 1;
            break;
         case 1:
            rotation = input.decodeIntElement(descriptor, 1);
            seen |= 2;
            break;
         case 2:
            // If an element appears twice, the later value overwrites the local and its bit is
            // simply set again.
            lang = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, lang);
            seen |= 4;
            break;
         case 3:
            logo = (String)input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, logo);
            seen |= 8;
            break;
         case 4:
            rebootOnSleep = input.decodeLongElement(descriptor, 4);
            seen |= 16;
            break;
         case 5:
            rebootOnSleepDelay = input.decodeLongElement(descriptor, 5);
            seen |= 32;
            break;
         case 6:
            // reboot_daily_at is read through DayTimeAdapter as a nullable Long.
            rebootAt = (Long)input.decodeNullableSerializableElement(descriptor, 6, DayTimeAdapter.INSTANCE, rebootAt);
            seen |= 64;
            break;
         case 7:
            syncLocal = input.decodeBooleanElement(descriptor, 7);
            seen |= 128;
            break;
         case 8:
            rtc = input.decodeBooleanElement(descriptor, 8);
            seen |= 256;
            break;
         case 9:
            proofOfPlayPeriod = input.decodeIntElement(descriptor, 9);
            seen |= 512;
            break;
         case 10:
            autoScreenshotPeriod = input.decodeIntElement(descriptor, 10);
            seen |= 1024;
            break;
         case 11:
            autoScreenshotSize = input.decodeIntElement(descriptor, 11);
            seen |= 2048;
            break;
         case 12:
            defaultImageUrl = (String)input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, defaultImageUrl);
            seen |= 4096;
            break;
         case 13:
            defaultImageSize = input.decodeLongElement(descriptor, 13);
            seen |= 8192;
            break;
         case 14:
            activityPeriod = (ActivityPeriod)input.decodeNullableSerializableElement(descriptor, 14, ActivityPeriodSerializer.INSTANCE, activityPeriod);
            seen |= 16384;
            break;
         case 15:
            // Element 15 uses the lazily resolved serializer from slot 15 rather than a nullable
            // wrapper, matching childSerializers.
            powerMode = (PowerMode)input.decodeSerializableElement(descriptor, 15, (KSerializer)lazySerializers[15].getValue(), powerMode);
            seen |= 32768;
            break;
         case 16:
            wifi = (WifiInfo2)input.decodeNullableSerializableElement(descriptor, 16, WifiInfoSerializer.INSTANCE, wifi);
            seen |= 65536;
            break;
         case 17:
            playOldDay = input.decodeBooleanElement(descriptor, 17);
            seen |= 131072;
            break;
         case 18:
            // The four list elements 18 to 21 follow one pattern: a lazy serializer from Schema's
            // array, the list decoded so far passed as the previous value, and bits 262144 up to
            // 2097152.
            content = (List)input.decodeSerializableElement(descriptor, 18, (KSerializer)lazySerializers[18].getValue(), content);
            seen |= 262144;
            break;
         case 19:
            layouts = (List)input.decodeSerializableElement(descriptor, 19, (KSerializer)lazySerializers[19].getValue(), layouts);
            seen |= 524288;
            break;
         case 20:
            audio = (List)input.decodeSerializableElement(descriptor, 20, (KSerializer)lazySerializers[20].getValue(), audio);
            seen |= 1048576;
            break;
         case 21:
            alarms = (List)input.decodeSerializableElement(descriptor, 21, (KSerializer)lazySerializers[21].getValue(), alarms);
            seen |= 2097152;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      // The loop must end before endStructure so the decoder can finish the object. Locals for
      // elements never read keep their initial 0, false or null values, and the seen mask passed
      // first tells Schema's constructor which ones were actually present.
      input.endStructure(descriptor);
      return new Schema(seen, clientId, rotation, lang, logo, rebootOnSleep, rebootOnSleepDelay, rebootAt, syncLocal, rtc, proofOfPlayPeriod, autoScreenshotPeriod, autoScreenshotSize, defaultImageUrl, defaultImageSize, activityPeriod, powerMode, wifi, playOldDay, content, layouts, audio, alarms);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast is unchecked, so a value of any other type raises ClassCastException before
      // anything is written.
      Schema schema = (Schema)value;
      SerialDescriptor descriptor = SchemaSerializer.descriptor;
      // beginStructure must come before any element write and is paired with endStructure at the
      // end.
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Lazy[] lazySerializers = Schema.$$lazySerializers;
      // client_id is required, so it is written unconditionally.
      output.encodeIntElement(descriptor, 0, schema.clientId);
      // optional elements are written only when they differ from their defaults, unless the format asks for defaults
      if (output.shouldEncodeElementDefault(descriptor, 1) || schema.rotation != 0) {
         output.encodeIntElement(descriptor, 1, schema.rotation);
      }

      // For nullable elements such as lang and logo the default is null, so any non-null string is
      // written.
      if (output.shouldEncodeElementDefault(descriptor, 2) || schema.lang != null) {
         output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, schema.lang);
      }

      if (output.shouldEncodeElementDefault(descriptor, 3) || schema.logo != null) {
         output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, schema.logo);
      }

      if (output.shouldEncodeElementDefault(descriptor, 4) || schema.rebootOnSleep != 0L) {
         output.encodeLongElement(descriptor, 4, schema.rebootOnSleep);
      }

      // The default for reboot_on_sleep_delay is 60, not 0. A value of 60 is omitted unless
      // defaults are requested, while 90 is written.
      if (output.shouldEncodeElementDefault(descriptor, 5) || schema.rebootOnSleepDelay != 60L) {
         output.encodeLongElement(descriptor, 5, schema.rebootOnSleepDelay);
      }

      if (output.shouldEncodeElementDefault(descriptor, 6) || schema.rebootAt != null) {
         output.encodeNullableSerializableElement(descriptor, 6, DayTimeAdapter.INSTANCE, schema.rebootAt);
      }

      // sync_local and rtc default to false and are written only when true.
      if (output.shouldEncodeElementDefault(descriptor, 7) || schema.syncLocal) {
         output.encodeBooleanElement(descriptor, 7, schema.syncLocal);
      }

      if (output.shouldEncodeElementDefault(descriptor, 8) || schema.rtc) {
         output.encodeBooleanElement(descriptor, 8, schema.rtc);
      }

      if (output.shouldEncodeElementDefault(descriptor, 9) || schema.proofOfPlayPeriod != 0) {
         output.encodeIntElement(descriptor, 9, schema.proofOfPlayPeriod);
      }

      if (output.shouldEncodeElementDefault(descriptor, 10) || schema.autoScreenshotPeriod != 0) {
         output.encodeIntElement(descriptor, 10, schema.autoScreenshotPeriod);
      }

      // The default for auto_screenshot_size is 300, so only other sizes are written by default.
      if (output.shouldEncodeElementDefault(descriptor, 11) || schema.autoScreenshotSize != 300) {
         output.encodeIntElement(descriptor, 11, schema.autoScreenshotSize);
      }

      if (output.shouldEncodeElementDefault(descriptor, 12) || schema.defaultImageUrl != null) {
         output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, schema.defaultImageUrl);
      }

      if (output.shouldEncodeElementDefault(descriptor, 13) || schema.defaultImageSize != 0L) {
         output.encodeLongElement(descriptor, 13, schema.defaultImageSize);
      }

      // Nullable object elements 14 and 16 use the same nullable serializers as decoding, which
      // keeps both directions symmetric.
      if (output.shouldEncodeElementDefault(descriptor, 14) || schema.activityPeriod != null) {
         output.encodeNullableSerializableElement(descriptor, 14, ActivityPeriodSerializer.INSTANCE, schema.activityPeriod);
      }

      // inactivity is compared against PowerMode.NONE, its default.
      if (output.shouldEncodeElementDefault(descriptor, 15) || schema.inactivity != PowerMode.NONE) {
         output.encodeSerializableElement(descriptor, 15, (KSerializer)lazySerializers[15].getValue(), schema.inactivity);
      }

      if (output.shouldEncodeElementDefault(descriptor, 16) || schema.wifi != null) {
         output.encodeNullableSerializableElement(descriptor, 16, WifiInfoSerializer.INSTANCE, schema.wifi);
      }

      // The test is negated here: play_old_day is omitted when true and written when false, so
      // true acts as its default.
      if (output.shouldEncodeElementDefault(descriptor, 17) || !schema.playOldDay) {
         output.encodeBooleanElement(descriptor, 17, schema.playOldDay);
      }

      // The four lists are compared by equality to an empty list, so any list with no items is
      // skipped, not just one shared instance.
      List emptyList = CollectionsKt.emptyList();
      if (output.shouldEncodeElementDefault(descriptor, 18) || !Intrinsics.areEqual(schema.content, emptyList)) {
         output.encodeSerializableElement(descriptor, 18, (KSerializer)lazySerializers[18].getValue(), schema.content);
      }

      if (output.shouldEncodeElementDefault(descriptor, 19) || !Intrinsics.areEqual(schema.layouts, emptyList)) {
         output.encodeSerializableElement(descriptor, 19, (KSerializer)lazySerializers[19].getValue(), schema.layouts);
      }

      if (output.shouldEncodeElementDefault(descriptor, 20) || !Intrinsics.areEqual(schema.audio, emptyList)) {
         output.encodeSerializableElement(descriptor, 20, (KSerializer)lazySerializers[20].getValue(), schema.audio);
      }

      if (output.shouldEncodeElementDefault(descriptor, 21) || !Intrinsics.areEqual(schema.alarms, emptyList)) {
         output.encodeSerializableElement(descriptor, 21, (KSerializer)lazySerializers[21].getValue(), schema.alarms);
      }

      // Closes the object after all 22 elements have been considered.
      output.endStructure(descriptor);
   }
}
