package cio;

public abstract class CharArrayPools {
  public static final ce.d_2 POOL;

  static {
    // Read once at class load; only "true", in any letter case, turns pooling off.
    String disable = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
    boolean disabled = disable != null ? Boolean.parseBoolean(disable) : false;
    POOL = disabled ? (ce.d_2) (new CharArrayAllocator()) : (ce.d_2) (new ce.a_2(
            4096, 3));
  }
}
