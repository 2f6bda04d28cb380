package app.model;

/**
 * Builder for {@link AdvancedPage}.
 */
public final class PageBuilder extends
    com.google.protobuf.s_2 {
  public PageBuilder(com.google.protobuf.u_2 message) {
    super(message);
  }
}
