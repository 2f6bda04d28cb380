package app.telemetry;

public final class PlainBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public PlainBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
