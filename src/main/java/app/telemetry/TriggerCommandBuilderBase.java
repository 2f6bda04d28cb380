package app.telemetry;

public final class TriggerCommandBuilderBase extends com.google.protobuf.s_2 {
    public TriggerCommandBuilderBase(com.google.protobuf.u_2 defaultInstance) {
        super(defaultInstance);
    }
}
