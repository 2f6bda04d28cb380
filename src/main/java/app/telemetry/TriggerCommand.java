package app.telemetry;

import solver.MethodSelector;

public final class TriggerCommand extends com.google.protobuf.GeneratedMessageLite {
    public static final int ACTIVATION_ID_FIELD_NUMBER = 4;
    public static final int ACTIVE_UNTIL_MS_FIELD_NUMBER = 8;
    public static final int CONFLICT_POLICY_FIELD_NUMBER = 12;
    public static final int DELIVER_UNTIL_MS_FIELD_NUMBER = 7;
    public static final int EVENT_ID_FIELD_NUMBER = 1;
    public static final int ISSUED_AT_MS_FIELD_NUMBER = 6;
    public static final int OPERATION_FIELD_NUMBER = 3;
    private static final TriggerCommand DEFAULT_INSTANCE;
    public static final int PRIORITY_FIELD_NUMBER = 10;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 11;
    public static final int REPEAT_COUNT_FIELD_NUMBER = 9;
    public static final int REVISION_FIELD_NUMBER = 5;
    public static final int TRIGGER_ID_FIELD_NUMBER = 2;
    private long activeUntilMs_;
    private int bitField0_;
    private int conflictPolicy_;
    private long deliverUntilMs_;
    private long issuedAtMs_;
    private int operation_;
    private int priority_;
    private int protocolVersion_;
    private int repeatCount_;
    private long revision_;
    private int triggerId_;
    private String eventId_ = "";
    private String activationId_ = "";

    static {
        TriggerCommand triggerCommand = new TriggerCommand();
        DEFAULT_INSTANCE = triggerCommand;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TriggerCommand.class, triggerCommand);
    }

    public static com.google.protobuf.Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final int getTriggerId() {
        return this.triggerId_;
    }

    public final boolean hasEventId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasTriggerId() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "eventId_", "triggerId_", "operation_", "activationId_", "revision_", "issuedAtMs_", "deliverUntilMs_", "activeUntilMs_", "repeatCount_", "priority_", "protocolVersion_", "conflictPolicy_"};
                TriggerCommand triggerCommand = DEFAULT_INSTANCE;
                return newMessageInfo(triggerCommand, "\u0000\f\u0000\u0001\u0001\f\f\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1004\u0001\u0003\f\u0004\u0208\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0004\n\u0004\u000b\u0004\f\f", objects);
            case 3:
                return new TriggerCommand();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerCommand.class) {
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

    public final String getActivationId() {
        return this.activationId_;
    }

    public final long getActiveUntilMs() {
        return this.activeUntilMs_;
    }

    public final TriggerPolicy getConflictPolicy() {
        TriggerPolicy triggerPolicy;
        int value = this.conflictPolicy_;
        if (value != 0) {
            triggerPolicy = value != 1 ? null : TriggerPolicy.TRIGGER_IGNORE_IF_BUSY;
        } else {
            triggerPolicy = TriggerPolicy.TRIGGER_REPLACE;
        }
        return triggerPolicy == null ? TriggerPolicy.UNRECOGNIZED : triggerPolicy;
    }

    public final long getDeliverUntilMs() {
        return this.deliverUntilMs_;
    }

    public final String getEventId() {
        return this.eventId_;
    }

    public final TriggerAction getOperation() {
        TriggerAction triggerAction;
        int value = this.operation_;
        if (value == 0) {
            triggerAction = TriggerAction.TRIGGER_FIRE;
        } else if (value == 1) {
            triggerAction = TriggerAction.TRIGGER_ACTIVATE;
        } else if (value == 2) {
            triggerAction = TriggerAction.TRIGGER_DEACTIVATE;
        } else if (value != 3) {
            triggerAction = null;
        } else {
            triggerAction = TriggerAction.TRIGGER_STOP;
        }
        return triggerAction == null ? TriggerAction.UNRECOGNIZED : triggerAction;
    }

    public final int getPriority() {
        return this.priority_;
    }

    public final int getProtocolVersion() {
        return this.protocolVersion_;
    }

    public final int getRepeatCount() {
        return this.repeatCount_;
    }

    public final long getRevision() {
        return this.revision_;
    }
}
