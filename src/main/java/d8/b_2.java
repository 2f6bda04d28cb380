package d8;

import com.google.zxing.common.BitArray;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// R8 merge of zxing encoder statics that zxing keeps package-private: Encoder.ALPHANUMERIC_TABLE (a),
// MaskUtil.applyMaskPenaltyRule1Internal (a) and MatrixUtil.buildMatrix (b), reached by reflection
// (zxing core 3.4.1: the version whose mask scoring TaskContinuation case 17 inlines).
public final class b_2 {
    public static final int[] a;
    private static final Method rule1;
    private static final Method build;

    static {
        try {
            Field table = Encoder.class.getDeclaredField("ALPHANUMERIC_TABLE");
            table.setAccessible(true);
            a = (int[]) table.get(null);
            rule1 = Class.forName("com.google.zxing.qrcode.encoder.MaskUtil")
                    .getDeclaredMethod("applyMaskPenaltyRule1Internal", ByteMatrix.class, boolean.class);
            rule1.setAccessible(true);
            build = Class.forName("com.google.zxing.qrcode.encoder.MatrixUtil").getDeclaredMethod("buildMatrix",
                    BitArray.class, ErrorCorrectionLevel.class, Version.class, int.class, ByteMatrix.class);
            build.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // Penalty rule 1 (runs of one color) over rows (true) or columns (false).
    public static int a(ByteMatrix matrix, boolean horizontal) {
        try {
            return (Integer) rule1.invoke(null, matrix, horizontal);
        } catch (ReflectiveOperationException e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    // Lays out the bits with the level (1..4 = L, M, Q, H), version and mask into the matrix.
    public static void b(BitArray bits, int level, Version version, int mask, ByteMatrix matrix) {
        try {
            build.invoke(null, bits, ErrorCorrectionLevel.values()[level - 1], version, mask, matrix);
        } catch (ReflectiveOperationException e) {
            // buildMatrix's own WriterException leaves unwrapped.
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
