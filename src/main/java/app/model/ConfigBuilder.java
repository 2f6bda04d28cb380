package app.model;

public final class ConfigBuilder extends
    com.google.protobuf.s_2 {
  public ConfigBuilder(com.google.protobuf.u_2 message) {
    super(message);
  }
}
