/*
 * Protobuf lite enum pairing each scale constant with the number it has on the wire.
 */
package app.model;

public enum ScaleMode
    implements
    com.google.protobuf.Internal.EnumLite {
  /**
   * <code>CROP = 0;</code>
   */
  CROP(0),
  /**
   * <code>FIT = 1;</code>
   */
  FIT(1),
  UNRECOGNIZED(-1),
  ;


  public final int getNumber() {
    // getNumber never returns UNRECOGNIZED's -1 and throws instead, though the public field still
    // holds it.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public final int value;

  ScaleMode(int value) {
    this.value = value;
  }
}
