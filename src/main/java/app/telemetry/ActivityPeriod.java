package app.telemetry;

import solver.MethodSelector;

/** Sub-message of DeviceSettings: one Schedule per weekday. */
public final class ActivityPeriod extends com.google.protobuf.GeneratedMessageLite {
    private static final ActivityPeriod DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private int bitField0_;
    private Schedule monday_;
    private Schedule tuesday_;
    private Schedule wednesday_;
    private Schedule thursday_;
    private Schedule friday_;
    private Schedule saturday_;
    private Schedule sunday_;

    static {
        ActivityPeriod activityPeriod = new ActivityPeriod();
        DEFAULT_INSTANCE = activityPeriod;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ActivityPeriod.class, activityPeriod);
    }

    public static ActivityPeriod getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Schedule getMonday() { return monday_ == null ? Schedule.getDefaultInstance() : monday_; }
    public final boolean hasMonday() { return (bitField0_ & 1) != 0; }
    public final Schedule getTuesday() { return tuesday_ == null ? Schedule.getDefaultInstance() : tuesday_; }
    public final boolean hasTuesday() { return (bitField0_ & 2) != 0; }
    public final Schedule getWednesday() { return wednesday_ == null ? Schedule.getDefaultInstance() : wednesday_; }
    public final boolean hasWednesday() { return (bitField0_ & 4) != 0; }
    public final Schedule getThursday() { return thursday_ == null ? Schedule.getDefaultInstance() : thursday_; }
    public final boolean hasThursday() { return (bitField0_ & 8) != 0; }
    public final Schedule getFriday() { return friday_ == null ? Schedule.getDefaultInstance() : friday_; }
    public final boolean hasFriday() { return (bitField0_ & 16) != 0; }
    public final Schedule getSaturday() { return saturday_ == null ? Schedule.getDefaultInstance() : saturday_; }
    public final boolean hasSaturday() { return (bitField0_ & 32) != 0; }
    public final Schedule getSunday() { return sunday_ == null ? Schedule.getDefaultInstance() : sunday_; }
    public final boolean hasSunday() { return (bitField0_ & 64) != 0; }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006", new Object[]{"bitField0_", "monday_", "tuesday_", "wednesday_", "thursday_", "friday_", "saturday_", "sunday_"});
            case 3:
                return new ActivityPeriod();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ActivityPeriod.class) {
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
