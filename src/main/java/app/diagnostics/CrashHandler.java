/*
 * Records an uncaught exception as a "crash"/"critical" event through the DiagnosticsReporter,
 * then hands the crash on. It goes to the reporter's previously installed handler or, when there
 * is none, ends the process. Whether recording succeeds or throws, the same hand-off follows, so a
 * failure inside the reporter does not stop the crash from being passed on.
 */
package app.diagnostics;
import fg.k_2;

import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final DiagnosticsReporter reporter;

    public CrashHandler(DiagnosticsReporter diagnosticsReporter) {
        this.reporter = diagnosticsReporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        DiagnosticsReporter diagnosticsReporter = this.reporter;
        try {
            String name = thread.getName();
            k_2.e(name, "getName(...)");
            String message = throwable.getMessage();
            // A throwable with no message gets a made-up one, e.g. a bare NullPointerException
            // yields "Uncaught NullPointerException".
            if (message == null) {
                message = "Uncaught ".concat(throwable.getClass().getSimpleName());
            }
            diagnosticsReporter.appendEvent(
                    diagnosticsReporter.createEvent("crash", "critical", name, "", message, throwable, null));
        } catch (Throwable unused) {
            // Any failure while building or appending the event is swallowed here and ends in the
            // same hand-off as the normal path below.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = diagnosticsReporter.previousExceptionHandler;
            if (uncaughtExceptionHandler == null) {
                // With no earlier handler the process kills itself and exits with status 10; the
                // throw runs only if System.exit were to return.
                Process.killProcess(Process.myPid());
                System.exit(10);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler2 = diagnosticsReporter.previousExceptionHandler;
        if (uncaughtExceptionHandler2 == null) {
            Process.killProcess(Process.myPid());
            System.exit(10);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        uncaughtExceptionHandler2.uncaughtException(thread, throwable);
    }
}
