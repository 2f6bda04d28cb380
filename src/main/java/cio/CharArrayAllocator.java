package cio;

public final class CharArrayAllocator implements ce.d_2 {

  @Override public final void b() {}

  /**
   * Nothing is kept, and each s() call returns a fresh 2048-char array.
   */
  @Override public final void recycle(Object instance) {
    fg.k_2.f(instance, "instance");
  }

  @Override public final Object s() {
    return new char[2048];
  }
}
