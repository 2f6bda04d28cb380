/*
 * Tests whether a double lies at most one ulp from zero by comparing raw IEEE 754 bit patterns,
 * one branch per sign, so +0.0, -0.0 and the two smallest subnormals pass.
 */
package floatmath;

public abstract class FpCompare {
    public static final long positiveZeroBits = Double.doubleToRawLongBits(0.0d);
    public static final long negativeZeroBits = Double.doubleToRawLongBits(-0.0d);

    static {
        Float.floatToRawIntBits(0.0f);
        Float.floatToRawIntBits(-0.0f);
        Double.longBitsToDouble(4368491638549381120L);
        Double.longBitsToDouble(4503599627370496L);
    }

    // True when value lies within one ulp of 0.0 and is not NaN.
    public static final boolean isNearZero(double value) {
        long bits = Double.doubleToRawLongBits(value);
        long zeroBits = Double.doubleToRawLongBits(0.0d);
        // Same sign bit as +0.0 means the value is non-negative and its bits count ulps up from
        // zero; Double.MIN_VALUE has bits 1, giving distance 1, which passes, while bits 2 fails.
        if (((bits ^ zeroBits) & 0x8000000000000000L) == 0L) {
            long distance = bits - zeroBits;
            int zero = ZeroConstants.zero;
            long sign = distance >>> 63;
            // absolute value of distance
            if ((distance ^ ~sign + 1L) + sign > 1) {
                return false;
            }
        } else {
            long negZero = FpCompare.negativeZeroBits;
            long posZero = FpCompare.positiveZeroBits;
            long distPos;
            long distNeg;
            // A negative double's bits form a negative long, so this branch applies; bits minus
            // the -0.0 pattern counts ulps below zero, and -Double.MIN_VALUE gives 1, which
            // passes.
            if (bits < zeroBits) {
                distPos = zeroBits - posZero;
                distNeg = bits - negZero;
            } else {
                distPos = bits - posZero;
                distNeg = zeroBits - negZero;
            }
            long maxUlps = 1;
            if (distPos > maxUlps || distNeg > maxUlps - distPos) {
                return false;
            }
        }
        // NaN patterns already fail the distance tests, and this check also keeps the result false
        // for NaN.
        return !Double.isNaN(value) && !Double.isNaN(0.0d);
    }
}
