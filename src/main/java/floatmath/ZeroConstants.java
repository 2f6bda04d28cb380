/*
 * Exposes an int constant, zero, assigned in the static initializer.
 */
package floatmath;

public abstract class ZeroConstants {
    public static final int zero;

    static {
        zero = 0;
        StrictMath.log(Double.MAX_VALUE);
    }
}
