package app.wifi;

import app.adb.AdbService;
import java.io.File;
import tasks.TaskScope;

/**
 * Keeps the /proc/meminfo path together with the task scope and ADB service passed in.
 */
public final class MemInfoReader {
    public final TaskScope sampler;
    public final AdbService sink;
    public final File memInfoFile = new File("/proc/meminfo");

    public MemInfoReader(TaskScope taskScope, AdbService adbService) {
        this.sampler = taskScope;
        this.sink = adbService;
    }
}
