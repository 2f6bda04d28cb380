package app.model;

/**
 * Builder for {@link Content}.
 */
public final class ContentBuilder extends
    com.google.protobuf.s_2 {
  public ContentBuilder(com.google.protobuf.u_2 message) {
    super(message);
  }
}
