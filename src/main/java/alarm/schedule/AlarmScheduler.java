/*
 * Decides when an alarm may start, launches its starter and main playlists or its ending playlist
 * as a job on scope, and holds back requests made outside working hours. requestAlarm records the
 * id and either defers it or calls startAlarm, and retryPendingAlarm later re-enters requestAlarm
 * once canStartAlarm allows it. startAlarm and playEndingPlaylist share activeAlarm and
 * currentLevel, so the ending playlist comes from the same level override the start used. Each of
 * them cancels the previous job before storing its own. The constructor restores the desired alarm
 * state from preferences before anything else runs.
 */
package alarm.schedule;

import java.util.ArrayList;
import java.util.Iterator;

import app.alarm.ActivationPhase;
import alarm.AlarmControl;
import app.alarm.AlarmLevelState;
import alarm.PlaybackHost;
import app.playlist3.ContentMapper;
import config.LocaleConfig;
import app.schedule.HibernateManager;
import app.mqtt.MqttClientApi;
import app.render.AlarmScheduleJob;
import playlist.Alarm;
import app.playlist2.PlaylistSource;
import app.playlist2.Schema;
import app.prefs.PrefsFactory;
import app.prefs.StringPrefs;
import app.telemetry.EventProto;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import render.RenderSchema;
import resources.ResourceSource;
import session.SessionState;
import app.di.ViewModelHolder;
import app.util.coroutine.LaunchContinuation;
import app.time.TimeProvider;
import app.telemetry2.LogUtil;

/**
 * Starts and ends alarm playlists, choosing the playlists of the current alarm level, and defers
 * alarms requested outside working hours.
 */
public final class AlarmScheduler implements AlarmControl, alarm.AlarmSchedule {

    private static final String TAG = "AlarmScheduler";

    /**
     * Playback job launched last by startAlarm or playEndingPlaylist; each of them cancels it
     * before storing a new one.
     */
    public Job job;

    /** The alarm whose playlists were started last. */
    public Alarm activeAlarm;

    public final kotlinx.coroutines.CoroutineScope scope;
    public final ViewModelHolder settingsProvider;
    public final ContentMapper planner;
    public final PlaybackHost controller;
    public final HibernateManager workingHours;
    public final MqttClientApi alarmRepository;
    public final ResourceSource resources;
    public final TimeProvider clock;

    /** Current {@link ActivationPhase} of the alarm playback. */
    public final MutableStateFlow modeState;
    /**
     * Preferences opened as alarm_levels_v2, whose desired key holds a Base64-encoded EventProto
     * that is read once, in the constructor.
     */
    public final StringPrefs alarmLevelStore;

    /** Desired alarm state loaded from {@link #alarmLevelStore}. */
    public EventProto desiredState;

    /**
     * Holds an AlarmLevelState built from the desired state; startAlarm reads its activeLevel() to
     * choose the playlist override.
     */
    public final MutableStateFlow playbackState;

    /** Level whose playlists were chosen when the active alarm started. */
    public String currentLevel;

    /** Whether a stop was requested; reset in {@link #startAlarm}. */
    public final MutableStateFlow stopRequested;

    /**
     * Monotonic clock reading taken once, at construction.
     */
    public final long startTime;

    /**
     * Starts as an empty RenderSchema and is replaced by planner.map on every successful
     * startAlarm.
     */
    public RenderSchema planState;

    /**
     * Last requested alarm id, seeded from the desired state; retryPendingAlarm treats 0 as
     * nothing pending.
     */
    public int alarmId;

    /** True when an alarm was requested outside working hours, so its start is deferred. */
    public boolean deferred;

    /** The level state, status text and MQTT connection, from PlaybackStateFunction. */
    public final MutableStateFlow alarmStatus = StateFlowKt.MutableStateFlow(null);

    public AlarmScheduler(kotlinx.coroutines.CoroutineScope scope, ViewModelHolder settingsProvider, ContentMapper planner,
                          PlaybackHost controller, HibernateManager workingHours,
                          PrefsFactory injector, MqttClientApi alarmRepository,
                          ResourceSource resources, TimeProvider clock) {
        this.scope = scope;
        this.settingsProvider = settingsProvider;
        this.planner = planner;
        this.controller = controller;
        this.workingHours = workingHours;
        this.alarmRepository = alarmRepository;
        this.resources = resources;
        this.clock = clock;
        modeState = StateFlowKt.MutableStateFlow(ActivationPhase.OFF);

        alarmLevelStore = ((PrefsFactory) injector).openPlainPrefs("alarm_levels_v2");

        // Load the stored desired state; fall back to the default instance if it is missing or corrupted.
        Object decoded;
        try {
            kotlin.io.encoding.Base64.Default base64 = kotlin.io.encoding.Base64.Default;
            // A null stored value is treated like an empty string, and any exception from Base64
            // decoding or proto parsing lands in the catch below.
            String stored = alarmLevelStore.prefs.getString("desired", "");
            decoded = EventProto.parseFrom(base64.decode(stored == null ? "" : stored, 0, stored == null ? 0 : stored.length()));
        } catch (Throwable e) {
            decoded = pf.a_2.b(e);
        }
        EventProto fallback = EventProto.getDefaultInstance();
        if (decoded instanceof kotlin.Result.Failure) {
            decoded = fallback;
        }
        EventProto loadedDesiredState = (EventProto) decoded;
        desiredState = loadedDesiredState;
        // Seeds the playback state with the stored alarm id, revision, active levels as a set
        // (duplicates dropped) and episode start time.
        playbackState = StateFlowKt.MutableStateFlow(new AlarmLevelState(
                loadedDesiredState.getAlarmId(),
                loadedDesiredState.getRevision(),
                kotlin.collections.CollectionsKt.toSet(loadedDesiredState.getActiveLevelsList()),
                loadedDesiredState.getEpisodeStartedAtMs()));
        currentLevel = "";
        stopRequested = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        startTime = clock.monotonicUtcMillis();
        planState = new RenderSchema(false, null, kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList());

        alarmId = desiredState.getAlarmId();
        // A nonzero stored id counts as deferred, so when retryPendingAlarm later starts it during
        // working hours, requestAlarm passes includeStart=false and the starter playlist is
        // skipped.
        deferred = (desiredState.getAlarmId() != 0);

        // Launched after every field has been assigned, so these jobs receive a fully initialized
        // scheduler; each one gets its own index, 0 to 4.
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 0), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 1), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 2), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 3), 3);
        qg.a0_2.v(scope, null, new SchedulerSetupJob(this, null, 4), 3);
    }

    /**
     * True only when working hours are active, the video listener is present, and either video is
     * on or an alarm is active. Even then it refuses when no stop was requested and the same id is
     * active in a phase other than OFF or ENDING. Example: with alarm 3 in STARTING, id 3 gives
     * false and id 4 gives true; after a stop request, id 3 gives true as well.
     */
    public final boolean canStartAlarm(int id) {
        if ((Boolean) workingHours.activeState.getValue()) {
            // controller must be a VideoScheduler here; any other PlaybackHost makes this cast
            // throw ClassCastException.
            VideoScheduler video = (VideoScheduler) controller;
            if ((Boolean) video.hasVideoListener.getValue()
                    && ((Boolean) video.videoState.getValue() || activeAlarm != null)) {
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
     * Outside working hours it only records a deferral, which id 0 clears, and logs. Inside
     * working hours it starts at once, skipping the starter playlist when an earlier request was
     * deferred.
     */
    public final void requestAlarm(int id) {
        // Kept so retryPendingAlarm can start it once working hours begin.
        alarmId = id;
        boolean day = (Boolean) workingHours.activeState.getValue();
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
        ViewModelHolder sessionProvider = settingsProvider;
        LocaleConfig deviceSettings = (LocaleConfig) sessionProvider.getDeviceSettings().getValue();
        if (deviceSettings == null) {
            LogUtil.warn(TAG, "Requested alarm, but no device settings loaded", null);
            return false;
        }

        // The result flow's value is cast to SessionState; only a null schema from it is rejected
        // here.
        Schema schema = ((SessionState) sessionProvider.getResultFlow().getValue()).getSession();
        if (schema == null) {
            LogUtil.warn(TAG, "Requested alarm, but no schema loaded", null);
            return false;
        }

        Alarm alarm = null;
        // Linear search; when ids are duplicated, the first match wins.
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

        activeAlarm = alarm;
        // Kept so playEndingPlaylist picks the ending items of the same level, even if the active
        // level changes after the start.
        currentLevel = ((AlarmLevelState) playbackState.getValue()).activeLevel();

        // A level with no entry in overrides falls back to the alarm's own starter and main lists.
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

        // From here on the method always succeeds: the phase becomes STARTING, any earlier stop
        // request is cleared and the deferral is consumed.
        modeState.setValue(ActivationPhase.STARTING);
        stopRequested.setValue(Boolean.FALSE);
        planState = planner.map(deviceSettings, schema, false);
        deferred = false;
        LogUtil.infoWithTag(TAG,
                "Starting alarm #" + alarmId + " playlists (starter=" + includeStart + ")");
        // A running start or ending job is cancelled first. The new job receives the starter flag,
        // both playlists and the override, which is null when the alarm's own lists were chosen.
        Job currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        AlarmScheduleJob state = new AlarmScheduleJob(includeStart, startPlaylist, this, mainPlaylist, levelConfig, null);
        job = qg.a0_2.v(scope, null, state, 3);
        return true;
    }

    /**
     * Does nothing without an active alarm. Otherwise it sets ENDING, cancels the current job and
     * launches one for the ending items of the level chosen at start. activeAlarm stays set, so
     * canStartAlarm still sees an alarm.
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

        modeState.setValue(ActivationPhase.ENDING);
        Job currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        LaunchContinuation state = new LaunchContinuation(playlist, this, null, 19);
        job = qg.a0_2.v(scope, null, state, 3);
    }

    public final void retryPendingAlarm(String reason) {
        // Gives up when no id is pending or when canStartAlarm refuses, for example outside
        // working hours or while the same alarm is still starting. Otherwise it goes through
        // requestAlarm, whose deferral flag decides whether the starter playlist plays.
        if (alarmId == 0 || !canStartAlarm(alarmId)) {
            return;
        }
        LogUtil.infoWithTag(TAG,
                reason + " so trying to start alarm " + alarmId);
        requestAlarm(alarmId);
    }

}
