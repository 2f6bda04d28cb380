/*
 * Protobuf lite builder that adds nothing beyond passing its message to the base class.
 */
package app.model;

public final class ConfigBuilder extends
    com.google.protobuf.GeneratedMessageLite.Builder {
  public ConfigBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
}
