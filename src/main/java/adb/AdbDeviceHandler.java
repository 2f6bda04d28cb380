package adb;

import app.adb.AdbServiceDefaults;
import app.adb.RootShell;

import app.sync.FileSyncBlock;

import java.io.File;
import java.util.List;

import pf.w_2;

import qg.a0_2;
import qg.j0_2;

import update.DecodeContinuation;

/**
 * Works only through the root shell, so it is available only on rooted devices. isEnabled is
 * always true.
 */
public final class AdbDeviceHandler implements AdbServiceDefaults {
    @Override // app.adb.AdbServiceDefaults
    public final boolean isAvailable() {
        return RootShell.isRooted();
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object execute(String str, vf.c_2 continuation) {
        return RootShell.exec(str, true);
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installPackages(List list, vf.c_2 continuation) {
        // Commands run in list order, and their results are ignored.
        for (String command : (List<String>) list) {
            RootShell.exec(command, true);
        }
        return w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installApk(File file, DecodeContinuation decodeContinuation) {
        // Reads the dispatchers holder so it is initialized before switching context.
        xg.e_2 dispatcher = j0_2.a;
        Object result = a0_2.F(xg.d_2.h, new FileSyncBlock(file, null, 1), decodeContinuation);
        // The suspension marker is passed through. Otherwise w_2.a is returned whatever the block
        // produced.
        return result == uf.a_2.COROUTINE_SUSPENDED ? result : w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object verifyConnection(vf.c_2 continuation) {
        RootShell.exec("reboot", false);
        return w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isEnabled() {
        return true;
    }
}
