package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

public final class Content extends
    com.google.protobuf.GeneratedMessageLite {
  public Content() {
  }
  private Object content_;
  // Number of the field currently held in content_, 0 when none is set.
  private int contentCase_ = 0;
  public static final int VIDEO_FIELD_NUMBER = 1;
  public final boolean hasVideo() {
    return contentCase_ == 1;
  }
  public final ContentItem getVideo() {
    if (contentCase_ == 1) {
       return (ContentItem) content_;
    }
    return ContentItem.getDefaultInstance();
  }
  public static void setVideo(
          Content builder_forValue,
      ContentItem value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 1;
  }

  public static final int IMAGE_FIELD_NUMBER = 2;
  public final boolean hasImage() {
    return contentCase_ == 2;
  }
  public final ScaledContentItem getImage() {
    if (contentCase_ == 2) {
       return (ScaledContentItem) content_;
    }
    return ScaledContentItem.getDefaultInstance();
  }
  public static void setImage(
          Content builder_forValue,
      ScaledContentItem value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 2;
  }

  public static final int AUDIO_FIELD_NUMBER = 3;
  public final boolean hasAudio() {
    return contentCase_ == 3;
  }
  public final MediaItem getAudio() {
    if (contentCase_ == 3) {
       return (MediaItem) content_;
    }
    return MediaItem.getDefaultInstance();
  }
  public static void setAudio(
          Content builder_forValue,
      MediaItem value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 3;
  }

  public static final int STREAM_FIELD_NUMBER = 4;
  public final boolean hasStream() {
    return contentCase_ == 4;
  }
  public final Track getStream() {
    if (contentCase_ == 4) {
       return (Track) content_;
    }
    return Track.getDefaultInstance();
  }
  public static void setStream(
          Content builder_forValue,
      Track value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 4;
  }

  public static final int VIDEO_STREAM_FIELD_NUMBER = 5;
  public final boolean hasVideoStream() {
    return contentCase_ == 5;
  }
  public final Page getVideoStream() {
    if (contentCase_ == 5) {
       return (Page) content_;
    }
    return Page.getDefaultInstance();
  }
  public static void setVideoStream(
          Content builder_forValue,
      Page value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 5;
  }

  public static final int WEBPAGE_FIELD_NUMBER = 6;
  public final boolean hasWebpage() {
    return contentCase_ == 6;
  }
  public final AdvancedPage getWebpage() {
    if (contentCase_ == 6) {
       return (AdvancedPage) content_;
    }
    return AdvancedPage.getDefaultInstance();
  }
  public static void setWebpage(
          Content builder_forValue,
      AdvancedPage value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 6;
  }

  public static final int YOUTUBE_FIELD_NUMBER = 7;
  public final boolean hasYoutube() {
    return contentCase_ == 7;
  }
  public final PlaylistItem getYoutube() {
    if (contentCase_ == 7) {
       return (PlaylistItem) content_;
    }
    return PlaylistItem.getDefaultInstance();
  }
  public static void setYoutube(
          Content builder_forValue,
      PlaylistItem value) {
    builder_forValue.content_ = value;
    builder_forValue.contentCase_ = 7;
  }

  public static final int ELEVATOR_FIELD_NUMBER = 8;
  public final boolean hasElevator() {
    return contentCase_ == 8;
  }
  public final ClipItem getElevator() {
    if (contentCase_ == 8) {
       return (ClipItem) content_;
    }
    return ClipItem.getDefaultInstance();
  }

  public static ContentBuilder newBuilder() {
    return (ContentBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  // Answers the protobuf runtime's requests, selected by method ordinal.
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
    switch (MethodSelector.ordinalOf(i)) {
      case 3: {
        return new Content();
      }
      case 4: {
        return new ContentBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] { 
            "content_",
            "contentCase_",
            ContentItem.class,
            ScaledContentItem.class,
            MediaItem.class,
            Track.class,
            Page.class,
            AdvancedPage.class,
            PlaylistItem.class,
            ClipItem.class,
          };
          String info =
              "\u0000\b\u0001\u0000\u0001\b\b\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Content.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case 0: {
        return (byte) 1;
      }
    }
    throw null;
  }


  private static final Content DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Content();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Content.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser PARSER;
}
