/*
 * Protobuf lite enum giving each wipe shape its wire number; UNRECOGNIZED holds -1, which
 * getNumber refuses to return.
 */
package app.model;

public enum WipeType
    implements
    com.google.protobuf.Internal.EnumLite {
  /**
   * <code>CIRCLE = 0;</code>
   */
  CIRCLE(0),
  /**
   * <code>LINE = 1;</code>
   */
  LINE(1),
  /**
   * <code>LINE_MIRRORED = 2;</code>
   */
  LINE_MIRRORED(2),
  UNRECOGNIZED(-1),
  ;

  /**
   * The field is public, so reading it directly skips getNumber's check and gives -1 for
   * UNRECOGNIZED.
   */
  public final int value;

  WipeType(int value) {
    this.value = value;
  }

  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
