package app.telemetry;

public final class DeviceSettingsBuilderBase extends com.google.protobuf.s_2 {
    public DeviceSettingsBuilderBase(com.google.protobuf.u_2 defaultInstance) {
        super(defaultInstance);
    }
}
