/*
 * Provides a logical UTC clock that advances with elapsed realtime from a base pair
 * (baseUtcMillis, baseElapsedRealtime), and raises each reading to at least maxUtcMillis so reads
 * between rebases do not go backward. The constructor reads the kernel boot id, picks a starting
 * UTC from the system clock or the cached anchor in TimeAnchorStore, and publishes an initial
 * TimeStatus. It then launches an anchor-store task and the NTP sync loop. recordSample rebases
 * the clock on a new sample and bumps the status revision, while updateSource counts failures.
 * Each clock read rewrites the store's cached anchor, and samples also launch a persist task.
 */
package app.time2;

import android.os.SystemClock;

import app.coroutines.ShutdownRef;
import app.di.SuspendTask;
import app.di.ProducerTask;
import app.format.TimeFormatter;
import app.graph.GraphContext;
import app.helper.GraphHelper;
import app.ntp.NetworkSourceProvider;
import app.player.ErrorHandler;
import app.telemetry2.LogUtil;
import app.telemetry2.TimeFormat;
import app.time.FragmentHost;
import app.time.TimeClock;
import app.time.TimeProvider;
import app.time.TimeSink;
import app.time.TimeSourceKind;
import app.time.TimeStatus;
import app.util.coroutine.LaunchContinuation;

import fg.k_2;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import localtime.LocalTimeProvider;

import qg.a0_2;

/**
 * Keeps a monotonic logical UTC time based on elapsed realtime, restores it
 * from a saved anchor at startup and corrects it with NTP samples.
 */
public final class TimeManager extends LocalTimeProvider implements TimeProvider, TimeSink {
    public final TimeClock clock;
    public final NetworkSourceProvider networkSourceProvider;
    public final TimeFormatter timeFormatter;
    public final CoroutineScope scope;
    public final String bootId;
    public final TimeAnchorStore anchorStore;
    public final GraphHelper graphHelper;
    public final Pair defaultServer;
    /**
     * Highest UTC value handed out since the last rebase. The constructor and recordSample reset
     * it directly, so a correction can move it down.
     */
    public final AtomicLong maxUtcMillis;
    /**
     * Guards the base pair together with the maxUtcMillis update, so one reading never mixes the
     * base from one rebase with the elapsed time from another.
     */
    public final Object lock;
    public Pair currentServer;
    public Job syncJob;
    public boolean usingDefaultServer;
    /**
     * UTC value at baseElapsedRealtime. The current time is this value plus the realtime elapsed
     * since then.
     */
    public long baseUtcMillis;
    public long baseElapsedRealtime;
    public final MutableStateFlow<TimeStatus> status;

    public TimeManager(TimeClock timeClock, NetworkSourceProvider networkSourceProvider, FragmentHost fragmentHost, TimeFormatter timeFormatter) {
        this.clock = timeClock;
        this.networkSourceProvider = networkSourceProvider;
        this.timeFormatter = timeFormatter;
        ErrorHandler afterEach = new ErrorHandler(CoroutineExceptionHandler.Key, 3);
        CompletableJob scopeHandle = SupervisorKt.SupervisorJob(null);
        // IO-dispatched scope under a SupervisorJob, so a failing child does not cancel its
        // siblings. The ErrorHandler is added to the same context.
        this.scope = a0_2.c(scopeHandle.plus(Dispatchers.getIO()).plus(afterEach));
        Object bootIdResult;
        try {
            // Reads the kernel's per-boot id so anchors can be tied to this boot. A thrown failure
            // is wrapped in the catch, and the Result.Failure check below turns it into null.
            bootIdResult = StringsKt.trim((CharSequence) FilesKt.readText(new File("/proc/sys/kernel/random/boot_id"), Charsets.UTF_8)).toString();
        } catch (Throwable failure) {
            bootIdResult = pf.a_2.b(failure);
        }
        if (bootIdResult instanceof Result.Failure)
            bootIdResult = null;
        String str = (String) bootIdResult;
        // A missing or blank id falls back to "elapsed-" plus the current realtime, for example
        // "elapsed-123456".
        this.bootId = (str == null || StringsKt.isBlank(str)) ? "elapsed-" + SystemClock.elapsedRealtime() : str;
        // Requires fragmentHost to be a BaseFragment and the clock to be an AndroidClock. Any
        // other types throw ClassCastException here.
        GraphContext graphContext = ((BaseFragment) fragmentHost).graphContext;
        AndroidClock androidClock = (AndroidClock) this.clock;
        File filesDir = androidClock.appContext.getFilesDir();
        k_2.e(filesDir, "getFilesDir(...)");

        this.anchorStore = new TimeAnchorStore(this.scope, filesDir, new ShutdownRef(
                0, this.clock, TimeClock.class,
                "elapsedRealtime", "elapsedRealtime()J", 0, 0, 1
        ), new ProducerTask(27, this));
        this.graphHelper = new GraphHelper(graphContext);
        // Host and port come from the system properties app.ntpHost and app.ntpPort, defaulting to
        // time.google.com and 123.
        this.defaultServer = new Pair(System.getProperty("app.ntpHost", "time.google.com"), Integer.getInteger("app.ntpPort", 123));
        this.maxUtcMillis = new AtomicLong(0);
        this.lock = new Object();
        this.currentServer = this.defaultServer;
        this.usingDefaultServer = true;
        TimeZone timeZoneInstance = TimeZone.getDefault();
        k_2.e(timeZoneInstance, "getDefault(...)");
        this.timeZone = timeZoneInstance;
        long realtimeMs = SystemClock.elapsedRealtime();
        long wallClockMs = System.currentTimeMillis();
        TimeAnchor timeAnchor = this.anchorStore.cachedTime;
        Long projectedAnchorUtc = null;
        if (timeAnchor != null) {
            long anchorUtcMillis = timeAnchor.utcMillis;
            // Projects the anchor forward by the realtime passed since it was saved. A negative
            // gap, as when the saved realtime exceeds the current one, is clamped to 0, so the
            // projection equals the anchor's UTC.
            long sinceAnchorMs = realtimeMs - timeAnchor.elapsedRealtimeMillis;
            if (sinceAnchorMs < 0)
                sinceAnchorMs = 0;
            projectedAnchorUtc = anchorUtcMillis + sinceAnchorMs;
        }
        // The system clock is trusted only if plausible and at most a week ahead of the saved anchor.
        boolean systemClockTrusted = true;
        // Example: if the anchor projects to 1,710,000,000,000 and the wall clock reads eight days
        // later, the gap exceeds 604,800,000 ms (seven days), so the system clock is rejected. A
        // wall clock behind the projection is rejected too.
        if (!isPlausible(wallClockMs) || (projectedAnchorUtc != null && (wallClockMs < projectedAnchorUtc || wallClockMs - projectedAnchorUtc > 604800000))) {
            systemClockTrusted = false;
            // Fallback order: the projected anchor first, then a plausible wall clock, then
            // isPlausible's lower bound.
            wallClockMs = projectedAnchorUtc != null ? projectedAnchorUtc : isPlausible(wallClockMs) ? wallClockMs : 1704067200000L;
        }

        this.baseUtcMillis = wallClockMs;
        this.baseElapsedRealtime = realtimeMs;
        this.maxUtcMillis.set(wallClockMs);
        TimeSourceKind initialSource = TimeSourceKind.SYSTEM;
        // Without an anchor the source stays SYSTEM, even when the lower-bound fallback was used.
        if (!systemClockTrusted && timeAnchor != null) {
            initialSource = TimeSourceKind.SAVED_ANCHOR;
        }

        String zoneId = this.timeZone.getID();
        k_2.e(zoneId, "getID(...)");
        // Without an anchor, uncertainty starts at Long.MAX_VALUE, which projectUncertainty keeps
        // as unbounded, and the last trusted sync starts at 0.
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new TimeStatus(
                initialSource,
                null,
                timeAnchor != null ? timeAnchor.lastTrustedSyncUtcMillis : 0,
                timeAnchor != null ? timeAnchor.uncertaintyMillis : Long.MAX_VALUE,
                0,
                null,
                zoneId,
                0
        ));
        this.status = stateFlow;

        long updatedWallMs = this.baseUtcMillis;
        long realtimeMs2 = SystemClock.elapsedRealtime();
        long elapsed = this.baseElapsedRealtime;
        long offset = realtimeMs2 - elapsed;
        if (offset < 0) offset = 0;
        // Must run after status is assigned, because saveAnchor reads status. It only replaces the
        // cached anchor (persist false), projected by the realtime passed since the base was
        // chosen.
        saveAnchor(
            initialSource,
            false,
            updatedWallMs + offset
        );

        long projectedUtc = monotonicUtcMillis();
        String formattedTime = TimeFormat.dateTimeFormat.format(Long.valueOf(projectedUtc));
        k_2.e(formattedTime, "format(...)");
        String tz = this.timeZone.getID();
        LogUtil.infoWithTag("TimeManager", "Restored logical time: " + formattedTime + ", source=" + initialSource + ", zone=" + tz);

        a0_2.v(
                this.scope, null,
                new LaunchContinuation(this.anchorStore, null, 22), 3);

        // startSyncLoop reads currentServer, so the default server must be set first.
        useDefaultServer();
        startSyncLoop();
    }

    @Override
    public void finalize() {
        this.graphHelper.getClass();
    }

    public static boolean isPlausible(long utcMillis) {
        // Accepts UTC values from 1704067200000 inclusive up to 4102444800000 exclusive.
        return 1704067200000L <= utcMillis && utcMillis < 4102444800000L;
    }

    /**
     * Returns the uncertainty bound projectUncertainty computes at the current monotonic time, not
     * the time itself.
     */
    public long currentUncertaintyMillis() {
        return projectUncertainty(
                (TimeStatus) this.status.getValue(),
                monotonicUtcMillis()
        );
    }

    public long monotonicUtcMillis() {
        long result;
        synchronized (this.lock) {
            long realtimeMs = SystemClock.elapsedRealtime();
            long baseRealtime = this.baseElapsedRealtime;
            long sinceBase = realtimeMs - baseRealtime;
            // Clamps a negative realtime difference to 0, so the candidate never drops below the
            // base.
            if (sinceBase < 0) sinceBase = 0;
            long candidate = this.baseUtcMillis + sinceBase;
            AtomicLong atomicLong = this.maxUtcMillis;
            long previous;
            // Raises maxUtcMillis to the candidate and returns the larger value. For example, with
            // a max of 1,000 and a candidate of 990, it returns 1,000 and the max stays unchanged.
            do {
                previous = atomicLong.get();
                result = Math.max(previous, candidate);
            } while (!atomicLong.compareAndSet(previous, result));
        }
        // Runs outside the lock and refreshes the cached anchor with the current status source,
        // without persisting.
        saveAnchor(
                ((TimeStatus) this.status.getValue()).source,
                false,
                result
        );
        return result;
    }

    public long localTimeMillis() {
        long utcMillis = monotonicUtcMillis();
        // Adds the default zone's offset for that instant, which TimeZone.getOffset(long) gives
        // including daylight saving.
        return utcMillis + this.timeZone.getOffset(utcMillis);
    }

    public Object syncOnce(ContinuationImpl continuation) {
        // Refreshes the cached anchor before handing off to the store's background refresh.
        saveAnchor(((TimeStatus) this.status.getValue()).source, false, monotonicUtcMillis());
        Object result = this.anchorStore.refreshInBackground(continuation);
        // A suspension marker passes through unchanged for the coroutine machinery, and any other
        // result becomes Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = Unit.INSTANCE;
        return result;
    }

    public void startSyncLoop() {
        Job job = this.syncJob;
        // Cancels the previous sync job before launching a new NtpTimeProvider for currentServer's
        // host and port.
        if (job != null) {
            job.cancel(null);
        }
        Pair server = this.currentServer;
        String str = (String) server.getFirst();
        int intValue = ((Number) server.getSecond()).intValue();
        this.syncJob = a0_2.v(this.scope, null, new NtpTimeProvider(this, str, intValue, null), 3);
    }

    public void useDefaultServer() {
        Pair server = this.currentServer = this.defaultServer;
        this.usingDefaultServer = true;
        String str = (String) server.getFirst();
        k_2.f(str, "address");
        LogUtil.infoWithTag("TimeManager", "NTP server: ".concat(str));
    }

    public StateFlow<TimeStatus> getState() {
        return this.status;
    }

    public String zoneId() {
        String id = this.timeZone.getID();
        k_2.e(id, "getID(...)");
        return id;
    }

    public void saveAnchor(
            TimeSourceKind timeSourceKind,
            boolean persist,
            long utcMillis) {
        // The new anchor's uncertainty is projected from the current status to utcMillis, and its
        // last trusted sync time is copied from the status.
        TimeStatus current = (TimeStatus) this.status.getValue();
        TimeAnchor timeAnchor = new TimeAnchor(
                utcMillis,
                SystemClock.elapsedRealtime(),
                this.bootId,
                timeSourceKind,
                current.lastTrustedSyncUtcMillis,
                projectUncertainty(
                        current,
                        utcMillis));
        TimeAnchorStore store = this.anchorStore;
        store.getClass();
        store.cachedTime = timeAnchor;
        // Only persist=true launches a write task in the store's scope. Otherwise only the
        // in-memory cachedTime changes. Among the calls here, only recordSample passes true.
        if (persist) {
            TimeAnchorStore persistStore = this.anchorStore;
            a0_2.v(persistStore.scope, null, new SuspendTask(persistStore, null, 19), 3);
        }
    }

    public void recordSample(long utcMillis, TimeSourceKind timeSourceKind, String str, long uncertaintyMillis) {
        // Implausible samples are logged and dropped, leaving the clock and status untouched.
        if (!isPlausible(utcMillis)) {
            String msg = "Rejected invalid time sample " + utcMillis + " from " + timeSourceKind;
            LogUtil.warn("TimeManager", msg, null);
            return;
        }
        // Read before rebasing so the log can report the correction delta. This read also
        // refreshes the cached anchor.
        long oldTime = monotonicUtcMillis();
        synchronized (this.lock) {
            this.baseUtcMillis = utcMillis;
            this.baseElapsedRealtime = SystemClock.elapsedRealtime();
            // Resetting the max to the sample lets a correction move the clock backward. Later
            // reads advance from the new base.
            this.maxUtcMillis.set(utcMillis);
        }

        TimeStatus timeStatus = (TimeStatus) this.status.getValue();
        MutableStateFlow stateFlow = this.status;
        stateFlow.getClass();
        // Publishes the new source, the server text and the sample's uncertainty, and passes the
        // previous revision plus one.
        stateFlow.setValue(
                TimeStatus.copy(
                        timeStatus,
                        timeSourceKind,
                        str,
                        utcMillis,
                        uncertaintyMillis,
                        0,
                        null,
                        null,
                        timeStatus.revision + 1,
                        64
                )
        );

        long revision = timeStatus.revision + 1;
        String tz = this.timeZone.getID();

        StringBuilder message = new StringBuilder("Clock correction revision=");
        message.append(revision);
        message.append("; source=");
        message.append(timeSourceKind);
        message.append("; beforeUtc=");
        message.append(oldTime);
        message.append("; afterUtc=");
        message.append(utcMillis);
        message.append("; deltaMs=");
        message.append(utcMillis - oldTime);
        message.append("; zone=");
        message.append(tz);

        LogUtil.infoWithTag("TimeManager", message.toString());

        // Unlike ordinary reads, a sample's anchor is also written out through the store.
        saveAnchor(
            timeSourceKind,
            true,
            utcMillis
        );
    }

    public static long projectUncertainty(TimeStatus ts, long nowUtcMillis) {
        long u = ts.uncertaintyMillis;
        // Long.MAX_VALUE means unknown uncertainty and stays that way.
        if (u == Long.MAX_VALUE) return Long.MAX_VALUE;
        long elapsed = nowUtcMillis - ts.lastTrustedSyncUtcMillis;
        if (elapsed < 0) elapsed = 0;
        // Adds 1 ms per 20,000 ms since the last trusted sync. For example, an uncertainty of 100
        // ms one hour (3,600,000 ms) later becomes 100 + 180 = 280.
        long drift = elapsed / 20000L; // 50ppm upper bound
        // Saturates at Long.MAX_VALUE instead of overflowing.
        return u > Long.MAX_VALUE - drift ? Long.MAX_VALUE : u + drift;
    }

    public static void updateSource(TimeManager manager, String error) {
        MutableStateFlow stateFlow = manager.status;
        TimeStatus current = (TimeStatus) stateFlow.getValue();
        // Passes the previous consecutive-failure count plus one and the error message into the
        // copy.
        TimeStatus updated = TimeStatus.copy(
                current, null, null, 0, 0, current.consecutiveFailures + 1, error, null, 0, 207
        );
        stateFlow.getClass();
        stateFlow.setValue(updated);
    }

    /** The time status flow under the name the reschedulers read. */
    public final kotlinx.coroutines.flow.StateFlow<TimeStatus> getTime() {
        return status;
    }
}
