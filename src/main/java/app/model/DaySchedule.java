package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

import solver.MethodSelector;

public final class DaySchedule extends GeneratedMessageLite {
    public static final int END_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int START_FIELD_NUMBER = 2;
    public static final int WEEK_DAY_FIELD_NUMBER = 1;
    private static final DaySchedule DEFAULT_INSTANCE = new DaySchedule();
    private long end_;
    private long start_;
    private int weekDay_;

    static {
        GeneratedMessageLite.o(DaySchedule.class, DEFAULT_INSTANCE);
    }

    // Protobuf-lite dispatch: initialization flag, message info, new instance, builder, default instance, parser.
    @Override
    public final Object f(int i) {
        switch (MethodSelector.select(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DaySchedule.DEFAULT_INSTANCE, "", new Object[]{"", "start_", "end_"});
            case 3:
                return new DaySchedule();
            case 4:
                return new ContentSlotBuilder(DaySchedule.DEFAULT_INSTANCE);
            case 5:
                return DaySchedule.DEFAULT_INSTANCE;
            case 6:
                Parser parser = DaySchedule.PARSER;
                if (parser == null) {
                    synchronized (DaySchedule.class) {
                        parser = DaySchedule.PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.t_2(DaySchedule.DEFAULT_INSTANCE);
                            DaySchedule.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final long getEnd() {
        return this.end_;
    }

    public final long getStart() {
        return this.start_;
    }

    public final int getWeekDay() {
        return this.weekDay_;
    }

    public static void setEnd(DaySchedule schedule, long value) {
        schedule.end_ = value;
    }

    public static void setStart(DaySchedule schedule, long value) {
        schedule.start_ = value;
    }

    public static void setWeekDay(DaySchedule schedule, int value) {
        schedule.weekDay_ = value;
    }

    public static ContentSlotBuilder newBuilder() {
        return (ContentSlotBuilder) DEFAULT_INSTANCE.e();
    }
}
