/*
 * A two-argument callback that copies one header name and value into the header builder held by
 * target. It drops Content-Length when skipContentLength is true.
 */
package app.core;

public final class HeaderFilter implements eg.p_2 {
  private final boolean skipContentLength;
  private final b1.b_2 target;

  public HeaderFilter(boolean skipContentLength, b1.b_2 target) {
    super();
    this.skipContentLength = skipContentLength;
    this.target = target;
  }

  // Adds one header to the target's header builder, optionally skipping Content-Length.
  @Override
  public final Object f(final Object keyObj, final Object valueObj) {
    final String key = (String)keyObj;
    final String value = (String)valueObj;
    // The match uses equals, so it is case-sensitive. A key such as content-length is still
    // copied.
    if (this.skipContentLength && key.equals("Content-Length")) {
      return pf.w_2.a;
    }

    final c2.d_2 headers = (c2.d_2)this.target.i;
    // The key and value are each passed to a call before P adds the pair to the builder.
    x4.g_2.c0(key);
    x4.g_2.d0(value, key);
    x4.g_2.P(headers, key, value);
    return pf.w_2.a;
  }

}
