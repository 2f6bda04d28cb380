/*
 * AdvancedPage's runtime hook creates this builder from the default instance, so the cast in
 * AdvancedPage.newBuilder depends on it.
 */
package app.model;

/**
 * Builder for {@link AdvancedPage}.
 */
public final class PageBuilder extends
    com.google.protobuf.GeneratedMessageLite.Builder {
  public PageBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
}
