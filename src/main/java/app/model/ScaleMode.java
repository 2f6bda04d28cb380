package app.model;

public enum ScaleMode
    implements
    com.google.protobuf.w_2 {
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


  public final int a() {
    if (this == UNRECOGNIZED) {
      return com.google.protobuf.z_2.c();
    }
    return value;
  }

  public final int value;

  ScaleMode(int value) {
    this.value = value;
  }
}
