/*
 * A logger that discards everything: each logging method it declares has an empty body, each level
 * check returns false, and its name is always "NOP". A single shared INSTANCE is returned by
 * NopLoggerFactory and by disabled DelegatingLogger wrappers that have no delegate.
 */
package app.logging2;

import java.io.Serializable;

public final class NopLogger implements rj.b_2, Serializable {
    /**
     * Holds no state, so one shared instance serves every caller, and serializing it carries no
     * fields.
     */
    public static final NopLogger INSTANCE = new NopLogger();


    /**
     * Ignores its argument like every other method here.
     */
    @Override
    public final void a(String str) {
    }


    /**
     * Returning false lets callers that test a level first skip building messages that would be
     * dropped anyway.
     */
    public final boolean isDebugEnabled() {
        return false;
    }


    public final boolean isErrorEnabled() {
        return false;
    }


    public final boolean isInfoEnabled() {
        return false;
    }


    public final boolean isTraceEnabled() {
        return false;
    }


    public final boolean isWarnEnabled() {
        return false;
    }


    public final String getName() {
        return "NOP";
    }


    public final void trace(String str, Object arg) {
    }


    public final void debug(String str, Object arg) {
    }


    public final void error(String str, Object arg) {
    }


    public final void info(String str, Object arg) {
    }


    public final void trace(String str, Object arg, Object arg2) {
    }


    public final void warn(String str, Object arg) {
    }


    public final void debug(String str, Object arg, Object arg2) {
    }


    public final void error(String str, Object arg, Object arg2) {
    }


    public final void info(String str, Object arg, Object arg2) {
    }


    public final void trace(String str, Throwable t) {
    }


    public final void warn(String str, Object arg, Object arg2) {
    }


    public final void debug(String str, Object... args) {
    }


    public final void error(String str, Object... args) {
    }


    public final void info(String str, Object... args) {
    }


    public final void warn(String str, Object... args) {
    }


    public final void debug(String str, Throwable t) {
    }


    public final void error(String str, Throwable t) {
    }


    public final void warn(String str, Throwable t) {
    }


    public final void debug(String str) {
    }


    public final void error(String str) {
    }


    public final void info(String str) {
    }


    public final void warn(String str) {
    }
}
