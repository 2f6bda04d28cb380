/*
 * Static helpers that prefix messages with "[tag] " and pass them to tinylog's Logger. The error
 * and resolved paths also report to the DiagnosticsReporter held in eventSink, when one is set.
 * Any throwable from that reporter call is caught and dropped, so it does not reach the caller.
 * toByteSize scales a byte count into B, KB, MB or GB by powers of 1024.
 */
package app.telemetry2;

import app.diagnostics.DiagnosticsReporter;
import app.diagnostics.PlaybackTelemetry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.tinylog.Level;
import org.tinylog.Logger;
import org.tinylog.format.AdvancedMessageFormatter;
import org.tinylog.provider.LoggingProvider;

public abstract class LogUtil {
    /**
     * Volatile and copied to a local before each use, so a sink cleared by another thread cannot
     * turn null between the check and the call.
     */
    public static volatile DiagnosticsReporter eventSink;
    public static volatile PlaybackTelemetry logSink;


    public static final ByteSize toByteSize(long bytes) {
        double d = bytes;
        // unit index: 0 = B, 1 = KB, 2 = MB, 3 = GB
        int max = (int) Math.max(0.0d, Math.min(Math.log(d) / Math.log(1024), 3.0d));
        // Trace for 1536 bytes: the log ratio is about 1.06, giving index 1 and value 1.5. With 0
        // bytes the log is -Infinity, and with a negative count it is NaN; both end at index 0, so
        // the value is the raw count.
        float pow = (float) (d / Math.pow(1024, max));
        if (max == 0) {
            return new BytesSize(bytes, pow);
        }
        if (max == 1) {
            return new KilobytesSize(bytes, pow);
        }
        // Index 3 is the cap, so counts of 1024^4 bytes and above still come out in GB.
        if (max != 2) {
            return new GigabytesSize(bytes, pow);
        }
        return new MegabytesSize(bytes, pow);
    }

    public static final void debug(String tag, String msg) {
        // Throws if msg is null; tag is not checked, so a null tag is printed as "null".
        Intrinsics.checkNotNullParameter(msg, "msg");
        String message = "[" + tag + "] " + msg;
        Object[] args = {null};
        if (Logger.isDebugEnabled()) {
            Logger.debug(message, args);
        }
    }

    public static final void error(String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String message = "[" + tag + "] " + msg;
        if (Logger.isErrorEnabled()) {
            Logger.error(throwable, message);
        }
        // Reporter failures are swallowed after the message has already gone to Logger.
        try {
            DiagnosticsReporter diagnosticsReporter = eventSink;
            if (diagnosticsReporter != null) {
                boolean z = !StringsKt.isBlank("");
                diagnosticsReporter.recordEvent("error", "error", tag, "", msg, throwable, z, z, null);
            }
        } catch (Throwable ignored) {
        }
    }

    public static final void info(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger.info(msg, new Object[]{null});
    }

    public static final void infoWithTag(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger.info("[" + tag + "] " + msg, new Object[]{null});
    }

    /**
     * Logs at info with no level check, then reports with both flags true and no throwable; unlike
     * debug, this method has no level guard.
     */
    public static final void logResolved(String tag, String key, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger.info("[" + tag + "] " + msg, new Object[]{null});
        try {
            DiagnosticsReporter diagnosticsReporter = eventSink;
            if (diagnosticsReporter != null) {
                diagnosticsReporter.recordEvent("resolved", "resolved", tag, key, msg, null, true, true, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same as error but with a caller-supplied key.
     */
    public static final void errorWithException(String tag, String key, String msg, Exception exc) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String message = "[" + tag + "] " + msg;
        if (Logger.isErrorEnabled()) {
            Logger.error(exc, message);
        }
        try {
            DiagnosticsReporter diagnosticsReporter = eventSink;
            if (diagnosticsReporter != null) {
                // Both reporter flags are true only when key contains a non-whitespace character;
                // an empty or all-space key gives false.
                boolean z = !StringsKt.isBlank(key);
                diagnosticsReporter.recordEvent("error", "error", tag, key, msg, exc, z, z, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Goes only to Logger; warnings never reach the reporter.
     */
    public static final void warn(String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String message = "[" + tag + "] " + msg;
        if (Logger.isWarnEnabled()) {
            Logger.warn(throwable, message);
        }
    }


}
