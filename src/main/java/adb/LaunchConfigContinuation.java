package adb;

import adb2.AdbConnection;

import android.content.Context;

import app.adb.AdbServiceDefaults;
import app.telemetry2.LogUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The ADB command handler: runs shell commands, command lists and APK installs over TCP on the
 * local adbd (log tag "AdbCommandHandler"). Each stage opens its own connection with an overall
 * deadline and runs on AdbExecutor; the last step reached is kept for status reports.
 */
public final class LaunchConfigContinuation implements AdbServiceDefaults {
    public final Context context;
    public final Ref.IntRef probeCount = new Ref.IntRef();
    public volatile String lastStep = "none";
    public volatile boolean authorized;
    private pc.b_2 keyPair;

    public LaunchConfigContinuation(Context context) {
        this.context = context;
    }

    /** The client key pair, kept in the app's files as adbkey and adbkey.pub. */
    public final synchronized pc.b_2 keyPair() throws Exception {
        if (keyPair == null) {
            File dir = context.getFilesDir();
            keyPair = pc.b_2.readOrCreate(new File(dir, "adbkey"), new File(dir, "adbkey.pub"));
        }
        return keyPair;
    }

    public final void recordStep(String step) {
        this.lastStep = step;
    }

    /**
     * Opens a connection with the stage's deadline, hands it to register (so a cancellation closes
     * it), authenticates without asking for the dialog and runs work on it.
     */
    public final Object runStage(String stage, long timeoutMs, Function1 register, Function1 work) throws Exception {
        recordStep(stage);
        try (AdbConnection connection = new AdbConnection(keyPair(), timeoutMs, new StepLogger(), (int) timeoutMs, false)) {
            register.invoke(connection);
            connection.authenticate();
            return work.invoke(connection);
        }
    }

    public static Object runStage$default(LaunchConfigContinuation handler, String stage, long timeoutMs, Function1 register, Function1 work, int mask) {
        try {
            return handler.runStage(stage, timeoutMs, register, work);
        } catch (Exception e) {
            throw LaunchConfigContinuation.<RuntimeException>sneakyThrow(e);
        }
    }

    /** One authorization probe on its own connection; action decides whether it passed. */
    public final void runProbe(String step, long deadlineMs, int readTimeoutMs, Function1 progress, boolean allowDialog, pc.b_2 config, Function1 action) {
        recordStep(step);
        try (AdbConnection connection = new AdbConnection(config, deadlineMs, progress, readTimeoutMs, allowDialog)) {
            connection.authenticate();
            action.invoke(connection);
        } catch (Exception e) {
            throw LaunchConfigContinuation.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Checks that adbd accepts this app's key: an echo of a fresh token must come back. With
     * allowDialog the public key is offered, so the device can ask its user.
     */
    public final Object authorize(boolean allowDialog, Function1 onProgress, Continuation continuation) {
        return AdbExecutor.runOnExecutor(register -> {
            try {
                pc.b_2 config = keyPair();
                String keyId = Integer.toHexString(java.util.Arrays.hashCode(config.b));
                new AuthProbeHandler(probeCount, keyId, this, onProgress, config).invoke(allowDialog, UUID.randomUUID().toString());
                authorized = true;
                return Unit.INSTANCE;
            } catch (Exception e) {
                authorized = false;
                throw LaunchConfigContinuation.<RuntimeException>sneakyThrow(e);
            }
        }, continuation);
    }

    public final Object installWithProgress(File file, Function1 onStatus, Continuation continuation) {
        return AdbExecutor.runOnExecutor(new ApkInstaller(this, file, onStatus), continuation);
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isAvailable() {
        return authorized;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object execute(String command, Continuation continuation) {
        return AdbExecutor.runOnExecutor(register -> runStage$default(this, "shell", 60000L, new ReturnUnitAdapter((Function1) register, 1), new AdbShellAction(command, 0), 48), continuation);
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installPackages(List list, Continuation continuation) {
        return AdbExecutor.runOnExecutor(new ConfigurationRunner(this, list), continuation);
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installApk(File file, Continuation continuation) {
        return installWithProgress(file, status -> Unit.INSTANCE, continuation);
    }

    /** Reboots the device through the ADB shell. */
    @Override // app.adb.AdbServiceDefaults
    public final Object reboot(Continuation continuation) {
        return execute("reboot", continuation);
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isEnabled() {
        return true;
    }

    /** Logs the connection's progress steps. */
    static final class StepLogger implements Function1 {
        @Override
        public Object invoke(Object step) {
            LogUtil.infoWithTag("AdbCommandHandler", "connection: " + step);
            return Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
