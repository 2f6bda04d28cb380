package app.telemetry;

public final class GenericBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public GenericBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
