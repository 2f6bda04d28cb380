package alarm.schedule;

import java.util.ArrayList;
import java.util.Iterator;

import app.alarm.ActivationPhase;
import alarm.AlarmControl;
import app.alarm.AlarmLevelState;
import alarm.PlaybackHost;
import app.playlist3.ContentMapper;
import device.LocaleConfig;
import hours.WorkingHoursHost;
import hours.WorkingHoursTracker;
import injection.Injector;
import app.mqtt.MqttClientApi;
import app.render.AlarmScheduleJob;
import playlist.Alarm;
import app.playlist2.PlaylistSource;
import app.playlist2.Schema;
import app.prefs.PrefsFactory;
import app.prefs.StringPrefs;
import app.telemetry.EventProto;
import qg.m1_2;
import render.MapperHolder;
import render.RenderSchema;
import resources.ResourceSource;
import app.di.SessionProvider;
import session.SessionState;
import app.di.ViewModelHolder;
import app.util.coroutine.LaunchContinuation;
import tg.q0;
import tg.w0_2;
import app.time.TimeProvider;
import app.time2.TimeManager;
import app.telemetry2.LogUtil;

/**
 * Starts and ends alarm playlists, choosing the playlists of the current alarm level, and defers
 * alarms requested outside working hours.
 */
public final class AlarmScheduler implements AlarmControl {

    /**
     * Used as the log tag for every message this class writes.
     */
    private static final String TAG = "AlarmScheduler";

    public qg.d0_2 job;

    /** The alarm whose playlists were started last. */
    public Alarm activeAlarm;

    public final qg.y_2 scope;
    public final ViewModelHolder settingsProvider;
    public final MapperHolder planner;
    public final PlaybackHost controller;
    public final WorkingHoursHost workingHours;
    public final MqttClientApi alarmRepository;
    public final ResourceSource resources;
    public final TimeProvider clock;

    /** Current {@link ActivationPhase} of the alarm playback. */
    public final w0_2 modeState;
    public final StringPrefs alarmLevelStore;

    /** Desired alarm state loaded from {@link #alarmLevelStore}. */
    public EventProto desiredState;

    public final w0_2 playbackState;

    /** Level whose playlists were chosen when the active alarm started. */
    public String currentLevel;

    /** Whether a stop was requested; reset in {@link #startAlarm}. */
    public final w0_2 stopRequested;

    public final long startTime;

    public RenderSchema planState;

    public int alarmId;

    /** True when an alarm was requested outside working hours, so its start is deferred. */
    public boolean deferred;

    public AlarmScheduler(qg.y_2 scope, ViewModelHolder settingsProvider, MapperHolder planner,
                          PlaybackHost controller, WorkingHoursHost workingHours,
                          Injector injector, MqttClientApi alarmRepository,
                          ResourceSource resources, TimeProvider clock) {
        this.scope = scope;
        this.settingsProvider = settingsProvider;
        this.planner = planner;
        this.controller = controller;
        this.workingHours = workingHours;
        this.alarmRepository = alarmRepository;
        this.resources = resources;
        this.clock = clock;
        modeState = q0.a(ActivationPhase.OFF);

        // The desired alarm state is read from this store under the key "desired".
        alarmLevelStore = ((PrefsFactory) injector).openPlainPrefs("alarm_levels_v2");

        // Load the stored desired state; fall back to the default instance if it is missing or corrupted.
        Object decoded;
        // Any throwable from decoding or parsing is caught here instead of propagating out of the
        // constructor.
        try {
            bg.a_2 base64 = bg.c_2.e;
            String stored = alarmLevelStore.prefs.getString("desired", "");
            decoded = EventProto.parseFrom(bg.c_2.a(base64, stored == null ? "" : stored, 0, 6));
        } catch (Throwable e) {
            decoded = pf.a_2.b(e);
        }
        EventProto fallback = EventProto.getDefaultInstance();
        if (decoded instanceof pf.i_2) {
            decoded = fallback;
        }
        EventProto loadedDesiredState = (EventProto) decoded;
        desiredState = loadedDesiredState;
        // Playback state is seeded from the stored desired state, so after a restart startAlarm
        // picks its level from the persisted state.
        playbackState = q0.a(new AlarmLevelState(
                loadedDesiredState.getAlarmId(),
                loadedDesiredState.getRevision(),
                qf.k_2.c1(loadedDesiredState.getActiveLevelsList()),
                loadedDesiredState.getEpisodeStartedAtMs()));
        // Stays empty until an alarm starts. playEndingPlaylist uses it as the key for override
        // lookup.
        currentLevel = "";
        stopRequested = q0.a(Boolean.FALSE);
        // Captured once at construction from the monotonic clock and never reassigned.
        startTime = ((TimeManager) clock).monotonicUtcMillis();
        planState = new RenderSchema(false, null, qf.r_2.f, qf.q_2.f);

        // A non-zero stored alarm id is restored as pending and deferred, so retryPendingAlarm can
        // start it once canStartAlarm allows. Id 0 means nothing is pending.
        alarmId = desiredState.getAlarmId();
        deferred = (desiredState.getAlarmId() != 0);

        // The five setup jobs, selected by index 0 to 4, are launched only after every field is
        // assigned, because each receives this instance.
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 0), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 1), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 2), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 3), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 4), 3);
    }

    /**
     * Returns true only when the working day is live, video playback is ready, and either a
     * transition is running or an alarm is active. A pending stop request lets the same alarm
     * start again whatever its phase.
     */
    public final boolean canStartAlarm(int id) {
        if ((Boolean) ((WorkingHoursTracker) workingHours).dayLive.getValue()) {
            VideoScheduler video = (VideoScheduler) controller;
            if ((Boolean) video.playbackReady.getValue()
                    && ((Boolean) video.transitioning.getValue() || activeAlarm != null)) {
                if (!(Boolean) stopRequested.getValue()) {
                    Alarm alarm = activeAlarm;
                    // The same alarm may only be started again once it is off or ending.
                    if (alarm != null && alarm.id == id
                            && modeState.getValue() != ActivationPhase.OFF
                            && modeState.getValue() != ActivationPhase.ENDING) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Outside working hours nothing starts: the request only marks a deferral, and id 0 clears it.
     * Inside working hours the starter playlist is included unless a deferral is still marked.
     */
    public final void requestAlarm(int id) {
        boolean day = (Boolean) ((WorkingHoursTracker) workingHours).dayLive.getValue();
        if (!day) {
            deferred = id != 0;
            LogUtil.infoWithTag(TAG,
                    "Deferring alarm #" + id + " until working hours");
        } else {
            startAlarm(id, !deferred);
        }
    }

    /**
     * Starts playback for the specified alarm id, selecting alarm-level or default playlists.
     * <p>
     * Failures are reported by logging a warning and leaving current state untouched.
     */
    public final boolean startAlarm(int alarmId, boolean includeStart) {
        SessionProvider sessionProvider = (SessionProvider) settingsProvider;
        LocaleConfig deviceSettings = (LocaleConfig) sessionProvider.deviceSettings.getValue();
        if (deviceSettings == null) {
            LogUtil.warn(TAG, "Requested alarm, but no device settings loaded", null);
            return false;
        }

        Schema schema = ((SessionState) sessionProvider.session.getValue()).getSession();
        if (schema == null) {
            LogUtil.warn(TAG, "Requested alarm, but no schema loaded", null);
            return false;
        }

        // This is a linear search, so if several alarms share the id the first one wins.
        Alarm alarm = null;
        Iterator iterator = schema.alarms.iterator();
        while (iterator.hasNext()) {
            Alarm candidate = (Alarm) iterator.next();
            if (candidate.id == alarmId) {
                alarm = candidate;
                break;
            }
        }
        if (alarm == null) {
            LogUtil.warn(TAG, "Alarm with id " + alarmId + " not found", null);
            return false;
        }

        // The level is captured at start so playEndingPlaylist uses the same level's overrides
        // even if the active level changes in between.
        activeAlarm = alarm;
        currentLevel = ((AlarmLevelState) playbackState.getValue()).activeLevel();

        // A level without an override falls back to the alarm's own start and active playlists.
        PlaylistSource levelConfig = (PlaylistSource) alarm.overrides.get(currentLevel);
        ArrayList startPlaylist;
        ArrayList mainPlaylist;
        if (levelConfig != null) {
            startPlaylist = levelConfig.startItems;
            mainPlaylist = levelConfig.activeItems;
        } else {
            startPlaylist = alarm.startItems;
            mainPlaylist = alarm.activeItems;
        }

        // All state changes come after the early returns, so a failed start leaves phase, stop
        // flag, plan and job untouched.
        modeState.j(null, ActivationPhase.STARTING);
        stopRequested.j(null, Boolean.FALSE);
        planState = ((ContentMapper) planner).map(deviceSettings, schema, false);
        // Starting clears any deferral, so the next request during working hours includes the
        // starter playlist again.
        deferred = false;
        LogUtil.infoWithTag(TAG,
                "Starting alarm #" + alarmId + " playlists (starter=" + includeStart + ")");
        // The previous playback job is cancelled before the new one replaces it in job.
        m1_2 currentJob = job;
        if (currentJob != null) {
            currentJob.k(null);
        }
        AlarmScheduleJob state = new AlarmScheduleJob(includeStart, startPlaylist, this, mainPlaylist, levelConfig, null);
        job = qg.a0_2.v(scope, null, state, 3);
        return true;
    }

    /**
     * Does nothing before the first alarm starts. The ending playlist comes from the level
     * recorded by startAlarm, with the alarm's own end playlist as fallback.
     */
    public final void playEndingPlaylist() {
        Alarm alarm = activeAlarm;
        if (alarm == null) {
            return;
        }
        PlaylistSource levelConfig = (PlaylistSource) alarm.overrides.get(currentLevel);
        ArrayList playlist;
        if (levelConfig != null) {
            playlist = levelConfig.endItems;
        } else {
            playlist = alarm.endItems;
        }
        LogUtil.infoWithTag(TAG, "Playing ending playlist");

        modeState.j(null, ActivationPhase.ENDING);
        // The running job is cancelled first, so only the ending job stays referenced in job.
        m1_2 currentJob = job;
        if (currentJob != null) {
            currentJob.k(null);
        }
        LaunchContinuation state = new LaunchContinuation(playlist, this, null, 19);
        job = qg.a0_2.v(scope, null, state, 3);
    }

    /**
     * reason forms the start of the log line. Nothing happens when no id is pending or
     * canStartAlarm refuses, and requestAlarm still rechecks working hours.
     */
    public final void retryPendingAlarm(String reason) {
        if (alarmId == 0 || !canStartAlarm(alarmId)) {
            return;
        }
        LogUtil.infoWithTag(TAG,
                reason + " so trying to start alarm " + alarmId);
        requestAlarm(alarmId);
    }

}
