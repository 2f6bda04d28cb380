package app.model;

public final class ItemBuilder extends
    com.google.protobuf.s_2 {
  public ItemBuilder(com.google.protobuf.u_2 message) {
    super(message);
  }
}
