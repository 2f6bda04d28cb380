/*
 * Protobuf lite builder with no members beyond handing its message to the base class.
 */
package app.model;

public final class ItemBuilder extends
    com.google.protobuf.GeneratedMessageLite.Builder {
  public ItemBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
}
