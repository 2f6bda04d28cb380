package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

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
        GeneratedMessageLite.registerDefaultInstance(DaySchedule.class, DEFAULT_INSTANCE);
    }

    // Protobuf-lite dispatch: initialization flag, message info, new instance, builder, default instance, parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (MethodSelector.select(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return newMessageInfo(DaySchedule.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0002\u0003\u0002", new Object[]{"weekDay_", "start_", "end_"});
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
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DaySchedule.DEFAULT_INSTANCE);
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
        return (ContentSlotBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
