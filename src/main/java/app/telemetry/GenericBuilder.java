package app.telemetry;

public final class GenericBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public GenericBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    /** The builder members the app's own code calls by these names: copyOnWrite, instance and build. */
    public final void c() {
        copyOnWrite();
    }

    public final com.google.protobuf.GeneratedMessageLite getG() {
        return instance;
    }

    public final com.google.protobuf.MessageLite a() {
        return build();
    }
}
