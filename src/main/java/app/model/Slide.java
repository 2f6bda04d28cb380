package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

public final class Slide extends
    com.google.protobuf.GeneratedMessageLite
    {
  public Slide() {
    content_ = emptyProtobufList();
    schedule_ = emptyProtobufList();

  }

  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  /**
   * @return The id.
   */
  public final int getId() {
    return id_;
  }
  public static void setId(Slide slide, int value) {

    slide.id_ = value;
  }

  public static final int FADE_FIELD_NUMBER = 2;
  private FadeTiming fade_;
  public static final int SCHEDULE_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList schedule_;

  public final com.google.protobuf.Internal.ProtobufList
      getScheduleList() {
      return schedule_;
  }
  public static void addSchedule(
          Slide slide,
              DaySchedule value) {
    com.google.protobuf.Internal.ProtobufList schedule = slide.schedule_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!schedule.isModifiable()) {
      slide.schedule_ = schedule.mutableCopyWithCapacity(schedule.size() * 2);
    }
  slide.schedule_.add(value);

    }

  public static final int CONTENT_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList content_;

  public final com.google.protobuf.Internal.ProtobufList
      getContentList() {
      return content_;
  }
  public static void addContent(
          Slide slide,
              ContentSlot value) {
    com.google.protobuf.Internal.ProtobufList content = slide.content_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!content.isModifiable()) {
      slide.content_ = content.mutableCopyWithCapacity(content.size() * 2);
    }
  slide.content_.add(value);

    }

  public static PlaylistItemBuilder newBuilder() {
    return (PlaylistItemBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  // Answers the protobuf runtime's requests, selected by method ordinal.
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
    switch (MethodSelector.ordinalOf(i)) {
      case 3: {
        return new Slide();
      }
      case 4: {
        return new PlaylistItemBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] { 
            "bitField0_",
            "id_",
            "fade_",
            "schedule_",
            DaySchedule.class,
            "content_",
            ContentSlot.class,
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0005\u0004\u0000\u0002\u0000\u0001\u0004\u0002\u1009\u0000\u0003\u001b\u0005\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Slide.class) {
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


  private static final Slide DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Slide();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Slide.class, DEFAULT_INSTANCE);
  }

  public static Slide getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;
}
