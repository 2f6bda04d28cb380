/*
 * Builds the polymorphic serializer for the SchemaItem hierarchy, mapping seven concrete content
 * classes to their own serializers under a single serial name.
 */
package app.stream.model;

import java.lang.annotation.Annotation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

public final class ContentCompanion {
   public static final ContentCompanion INSTANCE = new ContentCompanion();

   /**
    * Builds a new SealedClassSerializer on every call, so callers get distinct instances.
    */
   public final KSerializer serializer() {
      KClass baseClass = Reflection.getOrCreateKotlinClass(SchemaItem.class);
      // The class array and the serializer array are matched by position. Adding or reordering a
      // subtype means changing both arrays in the same slot, because a mismatch pairs a class with
      // the wrong serializer.
      KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(AudioContent.class), Reflection.getOrCreateKotlinClass(ImageContent.class), Reflection.getOrCreateKotlinClass(StreamContent.class), Reflection.getOrCreateKotlinClass(VideoContent.class), Reflection.getOrCreateKotlinClass(VideoStreamContent.class), Reflection.getOrCreateKotlinClass(WebpageContent.class), Reflection.getOrCreateKotlinClass(YoutubeContent.class)};
      KSerializer[] serializers = new KSerializer[]{AudioContentSerializer.INSTANCE, ImageContentSerializer.INSTANCE, StreamSerializer.INSTANCE, VideoContentSerializer.INSTANCE, VideoStreamSerializer.INSTANCE, WebpageSerializer.INSTANCE, YoutubeSerializer.INSTANCE};
      // No class-level annotations are attached to the sealed descriptor.
      Annotation[] annotations = new Annotation[0];
      return new SealedClassSerializer("ua.callalin.stream.data.schema.migration.model.Content", baseClass, subclasses, serializers, annotations);
   }
}
