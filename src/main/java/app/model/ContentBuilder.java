/*
 * Content's runtime hook creates this builder from Content's default instance, which is the object
 * that Content.newBuilder casts to this type.
 */
package app.model;

/**
 * Builder for {@link Content}.
 */
public final class ContentBuilder extends
    com.google.protobuf.GeneratedMessageLite.Builder {
  public ContentBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
}
