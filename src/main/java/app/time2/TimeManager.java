package app.time2;

import android.os.SystemClock;

import app.coroutines.ShutdownRef;
import app.di.SuspendTask;
import app.di.UtcMonotonicSource;
import app.format.TimeFormatter;
import app.graph.GraphContext;
import app.helper.GraphHelper;
import app.network.NetworkLogger;
import app.network.NetworkSource;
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

import qg.a0_2;
import qg.d0_2;
import qg.m1_2;
import qg.t1_2;
import qg.v_2;

import tg.q0;
import tg.w0_2;

/**
 * Keeps a monotonic logical UTC time based on elapsed realtime, restores it
 * from a saved anchor at startup and corrects it with NTP samples.
 */
public final class TimeManager implements TimeProvider, TimeSink {
    public final TimeClock clock;
    public final NetworkSourceProvider networkSourceProvider;
    public final TimeFormatter timeFormatter;
    public final od.a_2 scope;
    public final String bootId;
    public final TimeAnchorStore anchorStore;
    public final GraphHelper graphHelper;
    public final pf.h defaultServer;
    public final AtomicLong maxUtcMillis;
    public final Object lock;
    public pf.h currentServer;
    public d0_2 syncJob;
    public boolean usingDefaultServer;
    public long baseUtcMillis;
    public long baseElapsedRealtime;
    public volatile TimeZone timeZone;
    public final w0_2 status;

    public TimeManager(TimeClock timeClock, NetworkSourceProvider networkSourceProvider, FragmentHost fragmentHost, TimeFormatter timeFormatter) {
        this.clock = timeClock;
        this.networkSourceProvider = networkSourceProvider;
        this.timeFormatter = timeFormatter;
        ErrorHandler afterEach = new ErrorHandler(v_2.f, 3);
        t1_2 scopeHandle = a0_2.d();
        this.scope = a0_2.c(tj.h.F(scopeHandle, xg.d_2.h).b0(afterEach));
        Object bootIdResult;
        try {
            // Any failure or blank content falls back to an id built from elapsed realtime, which
            // differs for instances created at different moments.
            bootIdResult = ng.o_2.F0(ag.k_2.X(new File("/proc/sys/kernel/random/boot_id"), ng.a_2.a)).toString();
        } catch (Throwable failure) {
            bootIdResult = pf.a_2.b(failure);
        }
        if (bootIdResult instanceof pf.i_2)
            bootIdResult = null;
        String str = (String) bootIdResult;
        this.bootId = (str == null || ng.o_2.h0(str)) ? "elapsed-" + SystemClock.elapsedRealtime() : str;
        // These casts need a BaseFragment host and an AndroidClock; other implementations fail
        // here with ClassCastException.
        GraphContext graphContext = ((BaseFragment) fragmentHost).graphContext;
        AndroidClock androidClock = (AndroidClock) this.clock;
        File filesDir = androidClock.appContext.getFilesDir();
        k_2.e(filesDir, "getFilesDir(...)");

        this.anchorStore = new TimeAnchorStore(this.scope, filesDir, new ShutdownRef(
                0, this.clock, TimeClock.class,
                "elapsedRealtime", "elapsedRealtime()J", 0, 0, 1
        ), new UtcMonotonicSource(27, this));
        this.graphHelper = new GraphHelper(graphContext);
        this.defaultServer = new pf.h("time.google.com", 123);
        this.maxUtcMillis = new AtomicLong(0);
        this.lock = new Object();
        this.currentServer = this.defaultServer;
        this.usingDefaultServer = true;
        TimeZone timeZoneInstance = TimeZone.getDefault();
        k_2.e(timeZoneInstance, "getDefault(...)");
        this.timeZone = timeZoneInstance;
        long realtimeMs = SystemClock.elapsedRealtime();
        long wallClockMs = System.currentTimeMillis();
        TimeAnchor timeAnchor = this.anchorStore.anchor;
        Long projectedAnchorUtc = null;
        if (timeAnchor != null) {
            long anchorUtcMillis = timeAnchor.utcMillis;
            // Clamped at zero because elapsed realtime restarts lower after a reboot. Example:
            // anchor elapsed 5000, now 8000, gives anchor utc + 3000; now 2000 gives anchor utc
            // unchanged.
            long sinceAnchorMs = realtimeMs - timeAnchor.elapsedRealtimeMillis;
            if (sinceAnchorMs < 0)
                sinceAnchorMs = 0;
            projectedAnchorUtc = anchorUtcMillis + sinceAnchorMs;
        }
        // The system clock is trusted only if plausible and at most a week ahead of the saved anchor.
        boolean systemClockTrusted = true;
        // 604800000 ms is 7 days. A clock 2 days past the projection is kept; 8 days past or any
        // amount behind is replaced.
        if (!isPlausible(wallClockMs) || (projectedAnchorUtc != null && (wallClockMs < projectedAnchorUtc || wallClockMs - projectedAnchorUtc > 604800000))) {
            systemClockTrusted = false;
            // Replacement order: projected anchor, then the wall clock if plausible, then the
            // lower plausibility bound.
            wallClockMs = projectedAnchorUtc != null ? projectedAnchorUtc : isPlausible(wallClockMs) ? wallClockMs : 1704067200000L;
        }

        this.baseUtcMillis = wallClockMs;
        this.baseElapsedRealtime = realtimeMs;
        this.maxUtcMillis.set(wallClockMs);
        TimeSourceKind initialSource = TimeSourceKind.SYSTEM;
        // With no saved anchor the source stays SYSTEM even when the wall clock was replaced.
        if (!systemClockTrusted && timeAnchor != null) {
            initialSource = TimeSourceKind.SAVED_ANCHOR;
        }

        String zoneId = this.timeZone.getID();
        k_2.e(zoneId, "getID(...)");
        w0_2 stateFlow = q0.a(new TimeStatus(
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
        // Seeds the in-memory anchor only; nothing is written until a sample is accepted.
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

        useDefaultServer();
        startSyncLoop();
    }

    @Override
    public void finalize() {
        this.graphHelper.getClass();
    }

    /**
     * Half-open range; the lower bound doubles as the last-resort startup time.
     */
    public static boolean isPlausible(long utcMillis) {
        return 1704067200000L <= utcMillis && utcMillis < 4102444800000L;
    }

    /**
     * Returns the uncertainty bound projectUtc computes at the current monotonic time, not the
     * time itself.
     */
    public long currentUtcMillis() {
        return projectUtc(
                (TimeStatus) this.status.getValue(),
                monotonicUtcMillis()
        );
    }

    /**
     * Never returns less than an earlier call did until recordSample rebases: the elapsed delta is
     * clamped at zero and the CAS loop keeps the larger of stored maximum and candidate. Every
     * call also replaces the in-memory anchor.
     */
    public long monotonicUtcMillis() {
        long result;
        synchronized (this.lock) {
            long realtimeMs = SystemClock.elapsedRealtime();
            long baseRealtime = this.baseElapsedRealtime;
            long sinceBase = realtimeMs - baseRealtime;
            if (sinceBase < 0) sinceBase = 0;
            long candidate = this.baseUtcMillis + sinceBase;
            AtomicLong atomicLong = this.maxUtcMillis;
            long previous;
            do {
                previous = atomicLong.get();
                result = Math.max(previous, candidate);
            } while (!atomicLong.compareAndSet(previous, result));
        }
        saveAnchor(
                ((TimeStatus) this.status.getValue()).source,
                false,
                result
        );
        return result;
    }

    public long localTimeMillis() {
        long utcMillis = monotonicUtcMillis();
        // The offset is taken at that instant, so daylight-saving changes apply.
        return utcMillis + this.timeZone.getOffset(utcMillis);
    }

    /**
     * Passes COROUTINE_SUSPENDED through when the refresh suspends; any other result becomes a
     * fixed completion value.
     */
    public Object syncOnce(vf.c_2 continuation) {
        saveAnchor(((TimeStatus) this.status.getValue()).source, false, monotonicUtcMillis());
        Object result = this.anchorStore.refreshInBackground(continuation);
        if (result != uf.a_2.COROUTINE_SUSPENDED) result = pf.w_2.a;
        return result;
    }

    /**
     * Cancels the previous sync job before launching one for currentServer, so repeated calls do
     * not leave earlier loops uncancelled.
     */
    public void startSyncLoop() {
        m1_2 job = this.syncJob;
        if (job != null) {
            job.k(null);
        }
        pf.h server = this.currentServer;
        String str = (String) server.f;
        int intValue = ((Number) server.g).intValue();
        this.syncJob = a0_2.v(this.scope, null, new NtpTimeProvider(this, str, intValue, null), 3);
    }

    public void useDefaultServer() {
        pf.h server = this.currentServer = this.defaultServer;
        this.usingDefaultServer = true;
        NetworkLogger networkLogger = ((NetworkSource) this.networkSourceProvider).networkLogger;
        String str = (String) server.f;
        networkLogger.getClass();
        k_2.f(str, "address");
        networkLogger.delegate.log(NetworkLogger.TAG, 4, "NTP server: ".concat(str));
    }

    public String zoneId() {
        String id = this.timeZone.getID();
        k_2.e(id, "getID(...)");
        return id;
    }

    /**
     * Always replaces the store's anchor; only persist launches a background write. Uncertainty
     * grows with time since the last trusted sync.
     */
    public void saveAnchor(
            TimeSourceKind timeSourceKind,
            boolean persist,
            long utcMillis) {
        TimeStatus current = (TimeStatus) this.status.getValue();
        TimeAnchor timeAnchor = new TimeAnchor(
                utcMillis,
                SystemClock.elapsedRealtime(),
                this.bootId,
                timeSourceKind,
                current.lastTrustedSyncUtcMillis,
                projectUtc(
                        current,
                        utcMillis));
        TimeAnchorStore store = this.anchorStore;
        store.getClass();
        store.anchor = timeAnchor;
        if (persist) {
            TimeAnchorStore persistStore = this.anchorStore;
            a0_2.v(persistStore.scope, null, new SuspendTask(persistStore, null, 19), 3);
        }
    }

    public void recordSample(long utcMillis, TimeSourceKind timeSourceKind, String str, long uncertaintyMillis) {
        if (!isPlausible(utcMillis)) {
            String msg = "Rejected invalid time sample " + utcMillis + " from " + timeSourceKind;
            LogUtil.warn("TimeManager", msg, null);
            return;
        }
        // Read before rebasing so the logged delta compares old and new time.
        long oldTime = monotonicUtcMillis();
        synchronized (this.lock) {
            // Resetting maxUtcMillis lets logical time move backward when the sample is earlier
            // than the old maximum.
            this.baseUtcMillis = utcMillis;
            this.baseElapsedRealtime = SystemClock.elapsedRealtime();
            this.maxUtcMillis.set(utcMillis);
        }

        TimeStatus timeStatus = (TimeStatus) this.status.getValue();
        w0_2 stateFlow = this.status;
        stateFlow.getClass();
        stateFlow.j(null, 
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

        // Taken from the pre-update snapshot, so it equals the revision just published.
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

        // Only accepted samples persist the anchor.
        saveAnchor(
            timeSourceKind,
            true,
            utcMillis
        );
    }

    /**
     * Adds 1 ms of uncertainty per 20 s since the last trusted sync, saturating at Long.MAX_VALUE.
     * Example: uncertainty 100, 60 s since sync gives 103. A negative elapsed time adds nothing.
     */
    public static long projectUtc(TimeStatus ts, long nowUtcMillis) {
        long u = ts.uncertaintyMillis;
        if (u == Long.MAX_VALUE) return Long.MAX_VALUE;
        long elapsed = nowUtcMillis - ts.lastTrustedSyncUtcMillis;
        if (elapsed < 0) elapsed = 0;
        long drift = elapsed / 20000L; // 50ppm upper bound
        return u > Long.MAX_VALUE - drift ? Long.MAX_VALUE : u + drift;
    }

    /**
     * Counts one more consecutive failure and stores the error; the logical time is left
     * untouched.
     */
    public static void updateSource(TimeManager manager, String error) {
        w0_2 stateFlow = manager.status;
        TimeStatus current = (TimeStatus) stateFlow.getValue();
        TimeStatus updated = TimeStatus.copy(
                current, null, null, 0, 0, current.consecutiveFailures + 1, error, null, 0, 207
        );
        stateFlow.getClass();
        stateFlow.j(null, updated);
    }
}
