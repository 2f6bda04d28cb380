/*
 * Routes the service operations through a root shell. Availability follows whether the device is
 * rooted, commands and package installs are run as root shell calls, and APK installation is
 * handed to a block run on the IO dispatcher. The service always reports itself enabled.
 */
package adb;

import app.adb.AdbServiceDefaults;
import app.adb.RootShell;

import app.sync.FileSyncBlock;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class AdbDeviceHandler implements AdbServiceDefaults {
    @Override // app.adb.AdbServiceDefaults
    public final boolean isAvailable() {
        // Availability depends on root access alone, while isEnabled below returns true
        // regardless.
        return RootShell.isRooted();
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object execute(String str, Continuation continuation) {
        // The value from exec is returned as is, unlike the other operations, which return Unit.
        return RootShell.exec(str, true);
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installPackages(List list, Continuation continuation) {
        // Commands run one at a time in list order and their results are dropped; a non-String
        // element fails the cast.
        for (String command : (List<String>) list) {
            RootShell.exec(command, true);
        }
        return Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installApk(File file, Continuation decodeContinuation) {
        // Reads the dispatchers holder so it is initialized before switching context.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new FileSyncBlock(file, null, 1), decodeContinuation);
        // The suspension marker is passed through. Otherwise Unit is returned whatever the block
        // produced.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object reboot(Continuation continuation) {
        // Unlike every other call in this class, reboot passes false as the second argument to
        // exec.
        RootShell.exec("reboot", false);
        return Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isEnabled() {
        return true;
    }
}
