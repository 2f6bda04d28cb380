/*
 * Holds a coroutine scope, an AdbService and a File for /proc/meminfo, the Linux memory statistics
 * file, all fixed at construction.
 */
package app.wifi;

import app.adb.AdbService;
import java.io.File;
import kotlinx.coroutines.CoroutineScope;

public final class MemInfoReader {
    public final CoroutineScope scope;
    public final AdbService sink;
    public final File memInfoFile = new File("/proc/meminfo");

    public MemInfoReader(CoroutineScope taskScope, AdbService adbService) {
        this.scope = taskScope;
        this.sink = adbService;
    }
}
