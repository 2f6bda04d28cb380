package app.telemetry;

import solver.MethodSelector;

/** Sub-message of ActivityPeriod: one day's window. */
public final class Schedule extends com.google.protobuf.GeneratedMessageLite {
    private static final Schedule DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private boolean enabled_;
    private long start_;
    private long end_;

    static {
        Schedule schedule = new Schedule();
        DEFAULT_INSTANCE = schedule;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Schedule.class, schedule);
    }

    public static Schedule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getEnabled() { return enabled_; }
    public final long getStart() { return start_; }
    public final long getEnd() { return end_; }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0002\u0003\u0002", new Object[]{"enabled_", "start_", "end_"});
            case 3:
                return new Schedule();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Schedule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
