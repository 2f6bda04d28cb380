/*
 * Installs an APK over an ADB connection in two steps chosen by kind. The kind-1 instance
 * registers an install stage with the handler and gives it a kind-0 instance as its body. The
 * kind-0 body pushes the local file to a temporary device path through the sync service, then runs
 * the package manager on it, reporting status strings and recording named steps on the handler
 * before and after each phase. Any throwable, checked ones included, leaves invoke unchanged
 * through sneakyThrow.
 */
package adb;

import adb2.AdbConnection;
import adb2.AdbStream;

import adbsync.SyncWriter;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import playback.ShellResult;

public final class ApkInstaller implements Function1 {
    public final int kind;
    public final File file;
    public final Function1 onStatus;
    public final LaunchConfigContinuation handler;

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    AdbConnection connection = (AdbConnection) obj;
                    fg.k_2.f(connection, "client");
                    File file = this.file;
                    // Only the file name is kept, so /x/app.apk is pushed to
                    // /data/local/tmp/app.apk.
                    String remotePath = "/data/local/tmp/" + file.getName();
                    Function1 onStatus = this.onStatus;
                    onStatus.invoke("transferring");
                    LaunchConfigContinuation handler = this.handler;
                    handler.recordStep("push_started");
                    // getAttribute throws when the file system has no unix view, and a value that
                    // is not an Integer becomes the RuntimeException below.
                    Object attribute = Files.getAttribute(file.toPath(), "unix:mode");
                    Integer num = attribute instanceof Integer ? (Integer) attribute : null;
                    if (num == null) {
                        throw new RuntimeException("Unable to read file mode");
                    }
                    int mode = num.intValue();
                    long lastModified = file.lastModified();
                    fg.k_2.f(remotePath, "remotePath");
                    AdbStream stream = connection.openStream("sync:");
                    SyncWriter syncWriter = new SyncWriter(stream);
                    Throwable failure = null;
                    try {
                        // push closes the file's source whatever happens.
                        syncWriter.push(okio.Okio.source(new FileInputStream(file)), remotePath, mode, lastModified);
                    } catch (Throwable th) {
                        failure = th;
                        throw th;
                    } finally {
                        // Closes the writer; when push failed, a failure during close is added to
                        // the push failure as suppressed instead of replacing it.
                        kotlin.io.CloseableKt.closeFinally(syncWriter, failure);
                    }
                    handler.recordStep("push_complete");
                    onStatus.invoke("installing");
                    handler.recordStep("package_install_started");
                    // Single-quoted so the file name cannot break out of the shell argument.
                    String quotedPath = "'" + remotePath.replace("'", "'\\''") + "'";
                    // A name such as a'b.apk becomes '/data/local/tmp/a'\''b.apk'; the -r flag
                    // lets pm replace a package that is already installed.
                    ShellResult result = connection.shell("pm install -r " + quotedPath);
                    kotlin.Lazy output = result.lazyOutput;
                    int exitCode = result.exitCode;
                    // Success requires exit 0 and trimmed output that starts with Success,
                    // case-sensitive; the error message keeps at most the first 1000 characters of
                    // output.
                    if (exitCode != 0 || !StringsKt.startsWith(StringsKt.trim((String) output.getValue()).toString(), "Success", false)) {
                        String message = "Package install failed (exit=" + exitCode + "): "
                                + StringsKt.take((String) output.getValue(), 1000);
                        throw new IllegalStateException(message.toString());
                    }
                    handler.recordStep("package_install_complete");
                    return Unit.INSTANCE;
                default:
                    Function1 register = (Function1) obj;
                    fg.k_2.f(register, "register");
                    LaunchConfigContinuation.runStage$default(this.handler, "install", 180000L, new ReturnUnitAdapter(register, 0), new ApkInstaller(this.file, this.onStatus, this.handler), 48);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ApkInstaller(File file, Function1 onStatus, LaunchConfigContinuation launchConfigContinuation) {
        this.kind = 0;
        this.file = file;
        this.onStatus = onStatus;
        this.handler = launchConfigContinuation;
    }

    public ApkInstaller(LaunchConfigContinuation launchConfigContinuation, File file, Function1 onStatus) {
        this.kind = 1;
        this.handler = launchConfigContinuation;
        this.file = file;
        this.onStatus = onStatus;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
