package app.telemetry;

import solver.MethodSelector;

/**
 * Alarm-state event: the alarm's id, revision and active levels, its current level and when each
 * stage began. Stored base64-encoded under "desired" and built from the backend's alarm state.
 */
public final class EventProto extends com.google.protobuf.GeneratedMessageLite {
    private static final EventProto DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private int protocolVersion_;
    private int alarmId_;
    private long revision_;
    private com.google.protobuf.Internal.ProtobufList activeLevels_ = emptyProtobufList();
    private String level_ = "";
    private long yellowStartedAtMs_;
    private long redStartedAtMs_;
    private long episodeStartedAtMs_;
    private long updatedAtMs_;

    static {
        EventProto eventProto = new EventProto();
        DEFAULT_INSTANCE = eventProto;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(EventProto.class, eventProto);
    }

    public static EventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventProto parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (EventProto) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GenericBuilder newBuilder() {
        return (GenericBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getProtocolVersion() { return protocolVersion_; }
    public final int getAlarmId() { return alarmId_; }
    public final long getRevision() { return revision_; }
    public final java.util.List getActiveLevelsList() { return activeLevels_; }
    public final String getLevel() { return level_; }
    public final long getYellowStartedAtMs() { return yellowStartedAtMs_; }
    public final long getRedStartedAtMs() { return redStartedAtMs_; }
    public final long getEpisodeStartedAtMs() { return episodeStartedAtMs_; }
    public final long getUpdatedAtMs() { return updatedAtMs_; }

    public static void setProtocolVersion(EventProto event, int protocolVersion) {
        event.protocolVersion_ = protocolVersion;
    }

    public static void setAlarmId(EventProto event, int alarmId) {
        event.alarmId_ = alarmId;
    }

    public static void setRevision(EventProto event, long revision) {
        event.revision_ = revision;
    }

    /** Appends the levels; the list is copied into a mutable one first. */
    public static void setActiveLevels(EventProto event, Iterable levels) {
        com.google.protobuf.Internal.ProtobufList list = event.activeLevels_;
        if (!list.isModifiable()) {
            event.activeLevels_ = list.mutableCopyWithCapacity(list.size() * 2);
        }
        addAll(levels, event.activeLevels_);
    }

    public static void setLevel(EventProto event, String level) {
        level.getClass();
        event.level_ = level;
    }

    public static void setYellowStartedAtMs(EventProto event, long ms) {
        event.yellowStartedAtMs_ = ms;
    }

    public static void setRedStartedAtMs(EventProto event, long ms) {
        event.redStartedAtMs_ = ms;
    }

    public static void setEpisodeStartedAtMs(EventProto event, long ms) {
        event.episodeStartedAtMs_ = ms;
    }

    public static void setUpdatedAtMs(EventProto event, long ms) {
        event.updatedAtMs_ = ms;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0004\u0002\u0004\u0003\u0002\u0004\u021a\u0005\u0208\u0006\u0002\u0007\u0002\b\u0002\t\u0002", new Object[]{"protocolVersion_", "alarmId_", "revision_", "activeLevels_", "level_", "yellowStartedAtMs_", "redStartedAtMs_", "episodeStartedAtMs_", "updatedAtMs_"});
            case 3:
                return new EventProto();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EventProto.class) {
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
