package app.model;

import com.google.protobuf.r0_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.v0_2;
import solver.MethodSelector;

public final class Slide extends
    com.google.protobuf.u_2
    {
  public Slide() {
    content_ = u0_2.j;
    schedule_ = u0_2.j;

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
  private com.google.protobuf.y_2 schedule_;

  public final com.google.protobuf.y_2
      getScheduleList() {
      return schedule_;
  }
  public static void addSchedule(
          Slide slide,
              DaySchedule value) {
    com.google.protobuf.y_2 schedule = slide.schedule_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!((com.google.protobuf.b_2) schedule).f) {
      slide.schedule_ = schedule.a(schedule.size() * 2);
    }
  slide.schedule_.add(value);

    }

  public static final int CONTENT_FIELD_NUMBER = 5;
  private com.google.protobuf.y_2 content_;

  public final com.google.protobuf.y_2
      getContentList() {
      return content_;
  }
  public static void addContent(
          Slide slide,
              ContentSlot value) {
    com.google.protobuf.y_2 content = slide.content_;
    // Replace an immutable list with a larger mutable copy before adding.
    if (!((com.google.protobuf.b_2) content).f) {
      slide.content_ = content.a(content.size() * 2);
    }
  slide.content_.add(value);

    }

  public static PlaylistItemBuilder newBuilder() {
    return (PlaylistItemBuilder) DEFAULT_INSTANCE.e();
  }

  // Answers the protobuf runtime's requests, selected by method ordinal.
  @Override
  public final Object f(int i) {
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
            "",
            "fade_",
            "schedule_",
            DaySchedule.class,
            "content_",
            ContentSlot.class,
          };
          String info =
              "";
        return new v0_2(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        r0_2 parser = PARSER;
        if (parser == null) {
          synchronized (Slide.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.t_2(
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
    com.google.protobuf.u_2.o(Slide.class, DEFAULT_INSTANCE);
  }

  public static Slide getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile r0_2 PARSER;
}
