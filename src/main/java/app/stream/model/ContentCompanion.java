package app.stream.model;

import java.lang.annotation.Annotation;

public final class ContentCompanion {
   public static final ContentCompanion INSTANCE = new ContentCompanion();

   /**
    * Builds a new eh.f_2 on every call, so callers get distinct instances.
    */
   public final eh.a_2 serializer() {
      fg.f_2 baseClass = fg.u_2.a(Content.class);
      // subclasses and serializers are parallel arrays. Position i in one must match position i in
      // the other, so a new Content type goes into both at the same place.
      lg.c_2[] subclasses = new lg.c_2[]{fg.u_2.a(AudioContent.class), fg.u_2.a(ImageContent.class), fg.u_2.a(Stream.class), fg.u_2.a(VideoContent.class), fg.u_2.a(VideoStream.class), fg.u_2.a(Webpage.class), fg.u_2.a(Youtube.class)};
      eh.a_2[] serializers = new eh.a_2[]{AudioContentSerializer.INSTANCE, ImageContentSerializer.INSTANCE, StreamSerializer.INSTANCE, VideoContentSerializer.INSTANCE, VideoStreamSerializer.INSTANCE, WebpageSerializer.INSTANCE, YoutubeSerializer.INSTANCE};
      Annotation[] annotations = new Annotation[0];
      return new eh.f_2("ua.callalin.stream.data.schema.migration.model.Content", baseClass, subclasses, serializers, annotations);
   }
}
