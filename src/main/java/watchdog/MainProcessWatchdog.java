/*
 * Holds the shared state for main-thread heartbeat monitoring: a main-looper handler, a
 * single-thread scheduled executor, the heartbeat file under the app's files directory, and one
 * MainHeartbeatTask per mode. The constructor only builds these. Nothing here posts or schedules
 * either task, and started begins as false.
 */
package watchdog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainProcessWatchdog {

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ScheduledExecutorService executor;
    public final File heartbeatFile;
    public final AtomicFile heartbeatStore;
    // Records the main-thread heartbeat and reposts itself on the main handler.
    public final MainHeartbeatTask writeTask;
    /**
     * Volatile because the reposting task writes it while the reporting task reads it. It stays 0
     * until the first heartbeat, and a 0 value blocks stall reports.
     */
    public volatile long lastHeartbeatMs;
    public long lastReportedHeartbeatMs;
    // Writes the heartbeat snapshot file and checks for a stalled main looper.
    public final MainHeartbeatTask heartbeatTask;

    public MainProcessWatchdog(final Context context) {
        File file = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(file, "getFilesDir(...)");
        // Resolves to the watchdog/main-heartbeat path under the files directory; the AtomicFile
        // wraps this path.
        this.heartbeatFile = FilesKt.resolve(file, "watchdog/main-heartbeat");
        this.heartbeatStore = new AtomicFile(this.heartbeatFile);
        this.executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1));
        this.writeTask = new MainHeartbeatTask(this, 1);
        // -1 never matches a real heartbeat time, so the first stall is reported.
        this.lastReportedHeartbeatMs = -1L;
        this.heartbeatTask = new MainHeartbeatTask(this, 0);
    }

}
