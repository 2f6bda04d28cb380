/*
 * Both modes share the watchdog's fields. The reposting mode writes lastHeartbeatMs every 5 s from
 * the main handler. Mode 0 reads it, writes a comma-separated record through the watchdog's
 * AtomicFile, and uses lastReportedHeartbeatMs so each stale heartbeat is logged once. A failed
 * write is rolled back and logged, and the stall check still runs afterwards.
 */
package watchdog;

import android.os.Looper;
import android.os.SystemClock;

import app.telemetry2.LogUtil;
import app.telemetry2.Sequence;
import app.telemetry2.StartTimeRegistry;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;

/**
 * Mode 0 writes the heartbeat snapshot to disk and reports a stalled main looper; any other mode
 * records a main-thread heartbeat and reschedules itself.
 */
public final class MainHeartbeatTask implements Runnable {

    public final int mode;
    public final MainProcessWatchdog watchdog;

    public MainHeartbeatTask(MainProcessWatchdog watchdog, int i) {
        this.mode = i;
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Declared outside the try so the catch can roll back a write that has already
                // started.
                FileOutputStream stream = null;
                try {
                    // The parent directory is created before startWrite; the boolean result of
                    // mkdirs is not checked.
                    File parentFile = this.watchdog.heartbeatFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    stream = this.watchdog.heartbeatStore.startWrite();
                    Runtime runtime = Runtime.getRuntime();
                    // Used heap is total minus free: 256 MB total and 64 MB free give 192 MB.
                    long heapUsed = runtime.totalMemory() - runtime.freeMemory();
                    Long elapsedRealtimeMs = this.watchdog.lastHeartbeatMs;
                    Long contentStarted = Sequence.counter.get();
                    Long heapUsedBytes = heapUsed;
                    Long heapMaxBytes = runtime.maxMemory();
                    long pendingPlaybackMs;
                    // Reads the start times while holding the registry's monitor.
                    synchronized (StartTimeRegistry.INSTANCE) {
                        Collection collection = StartTimeRegistry.startTimes.values();
                        Long latestStart = CollectionsKt.maxOrNull((Iterable<Long>) collection);
                        pendingPlaybackMs = 0L;
                        if (latestStart != null) {
                            // Age of the newest start in ms on the System.nanoTime clock. A newest
                            // start of 1000 ms with now at 1250 ms gives 250. Negative ages are
                            // clamped to 0, and with no start times the age stays 0.
                            long nowMs = System.nanoTime() / 1000000;
                            pendingPlaybackMs = nowMs - latestStart.longValue();
                            if (pendingPlaybackMs < 0L) {
                                pendingPlaybackMs = 0L;
                            }
                        }
                    }
                    // Five numbers joined by commas, with no prefix, suffix or limit, as in
                    // 120000,3,201326592,536870912,250, then encoded as UTF-8.
                    byte[] bytes = CollectionsKt.joinToString(ArraysKt.asList(new Long[]{elapsedRealtimeMs, contentStarted, heapUsedBytes, heapMaxBytes, pendingPlaybackMs}), ",", "", "", -1, "...", null).getBytes(Charsets.UTF_8);
                    stream.write(bytes);
                    // finishWrite commits the new contents in place of the old file; failWrite in
                    // the catch throws the partial write away instead.
                    this.watchdog.heartbeatStore.finishWrite(stream);
                } catch (Exception e) {
                    if (stream != null) {
                        this.watchdog.heartbeatStore.failWrite(stream);
                    }
                    LogUtil.warn("MainProcessHeartbeat", "Cannot write main-process heartbeat", e);
                }
                // Report a stall once per missed heartbeat when the main thread has not checked in for 30 s.
                if (this.watchdog.lastHeartbeatMs > 0L && SystemClock.elapsedRealtime() - this.watchdog.lastHeartbeatMs >= 30000L) {
                    // lastReportedHeartbeatMs starts at -1, so the first stale heartbeat always
                    // differs from it, and the same stale value is never reported twice.
                    if (this.watchdog.lastReportedHeartbeatMs != this.watchdog.lastHeartbeatMs) {
                        this.watchdog.lastReportedHeartbeatMs = this.watchdog.lastHeartbeatMs;
                        long ageMs = SystemClock.elapsedRealtime() - this.watchdog.lastHeartbeatMs;
                        // The stack is captured at report time, so it shows where the main thread
                        // is now, not where it was when the heartbeat stopped.
                        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                        LogUtil.warn("MainProcessHeartbeat",
                                "Main looper stalled; ageMs=" + ageMs + "; stack=" + CollectionsKt.joinToString(40 >= stackTrace.length
                                ? ArraysKt.toList(stackTrace) : ArraysKt.asList(ArraysKt.copyOfRange(stackTrace, 0, 40)), "\n", "", "",
                                -1, "...", null), null);
                    }
                }
                return;
            }
            default: {
                // elapsedRealtime keeps counting during deep sleep and is the same clock that mode
                // 0 compares against.
                this.watchdog.lastHeartbeatMs = SystemClock.elapsedRealtime();
                // Reposts this same task, so the heartbeat is refreshed about every 5 s while the
                // main looper keeps handling messages. A blocked looper leaves it stale, which
                // mode 0 reports after 30 s.
                this.watchdog.mainHandler.postDelayed(this, 5000L);
                return;
            }
        }
    }
}
