/*
 * Returns the same shared NopLogger for any name, null included, so all output is discarded.
 */
package app.logging2;

public final class NopLoggerFactory implements rj.a_2 {
    @Override
    public final rj.b_2 a(String str) {
        return NopLogger.INSTANCE;
    }
}
