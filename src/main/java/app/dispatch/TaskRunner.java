package app.dispatch;

import adb2.AdbConnection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.asserts.RandomRange;
import app.bindings.StatusBinding;
import app.eventlist.TopicLink;
import app.di.HeaderValue;
import app.home.MenuFragment;
import app.logging.AppLog;
import app.logging2.WebUtils;
import app.logs.LogsBinding;
import app.render.RenderWebpageView;
import app.topics.Topic;
import app.topics.TopicPath;
import app.watchdog.WatchdogState;
import app.widget.ListViewHolder;
import app.widget.snapshot.WidgetDispatcher;

import java.util.Collection;
import java.util.Locale;

import media.audio.AudioRenderer;
import media.audio.AudioStallMonitor;
import media.bandwidth.PercentileWindow;
import media.common.MediaLog;
import media.common.MediaUtil;
import media.common.NetworkTypeUpdate;
import media.common.PooledMessage;
import media.common.RetryScheduler;
import media.selection.SelectionController;

import playback.PendingMessage;
import playback.PlaybackFailure;
import playback.PlayerCore;
import playback.PlayerEventRelay;

import ua.callalin.stream.renderer.debug.DebugView;

import video.frame.FrameCounter;

/**
 * Runs one of 29 actions chosen by kind, casting target to the type that branch expects. A
 * kind/target mismatch fails with ClassCastException at run time, which is rethrown unchanged. Any
 * kind outside 0 to 28 falls to the default branch, which expects a LogsBinding.
 */
public final class TaskRunner implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * Fixes kind to 18, the PlayerEventRelay branch of run().
     */
    public TaskRunner(PlayerEventRelay eventRelay, int index) {
        this.kind = 18;
        this.target = eventRelay;
    }

    /**
     * Fixes kind to 22, the DebugView branch of run().
     */
    public TaskRunner(DebugView debugView) {
        this.kind = 22;
        this.target = debugView;
    }

    /**
     * kind must select the branch whose cast matches target's type.
     */
    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ((app.tasks.DeferredTarget) this.target).getClass();
                    return;
                case 1:
                    ((app.sync.SyncRequest) this.target).source.getClass();
                    throw null;
                case 2:
                    ((app.jobs.JobHandle) this.target).getClass();
                    throw null;
                case 3:
                    ListViewHolder holder = ((StatusBinding) ((MenuFragment) this.target).getBinding()).list.findViewHolderAt(0);
                    View itemView;
                    // With no holder at position 0, such as an empty list, focus is left
                    // unchanged.
                    if (holder == null || (itemView = holder.itemView) == null) {
                        return;
                    }
                    itemView.requestFocus();
                    return;
                case 4:
                    ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                    LifecycleRegistry registry = lifecycleOwner.registry;
                    int resumedCounter = lifecycleOwner.resumedCounter;
                    Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
                    Lifecycle.Event pauseEvent = Lifecycle.Event.ON_PAUSE;
                    // Pause is dispatched only when no owner is resumed, and stop only when none
                    // is started and pause was already sent, so ON_STOP never precedes ON_PAUSE.
                    if (resumedCounter == 0) {
                        lifecycleOwner.pauseSent = true;
                        registry.handleLifecycleEvent(pauseEvent);
                    }
                    if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                        registry.handleLifecycleEvent(stopEvent);
                        lifecycleOwner.stopSent = true;
                        return;
                    }
                    return;
                case 5:
                    app.activity.DrawReportExecutor executor = (app.activity.DrawReportExecutor) this.target;
                    Runnable pending = executor.pendingRunnable;
                    // The pending runnable is cleared only after it returns; if it throws, it
                    // stays set.
                    if (pending != null) {
                        pending.run();
                        executor.pendingRunnable = null;
                        return;
                    }
                    return;
                case 6:
                    app.ui.DelegateRunner.apply((app.ui.DelegateRunner) this.target);
                    return;
                case 7:
                    ((SelectionController) this.target).update();
                    return;
                case 8:
                    // Detach this subscription from every topic node it is registered on.
                    app.events.Subscription subscription = (app.events.Subscription) this.target;
                    app.events.SubscriptionBroker broker = subscription.broker;
                    WidgetDispatcher widgetDispatcher = broker.registry.dispatcher;
                    HeaderValue headerValue = (HeaderValue) subscription.topics.head;
                    // For each topic link, walk the topic tree from the root, then clear this
                    // subscription's entry at the node where the path ends.
                    while (true) {
                        TopicLink link = (TopicLink) headerValue;
                        if (link == null) {
                            break;
                        }
                        TopicPath path = TopicPath.of((Topic) link.topic);
                        app.events.TopicNode node = (app.events.TopicNode) widgetDispatcher.state;
                        // The walk ends when childFor yields null (no node for the topic) or once
                        // the end node is handled, which sets node to null.
                        while (node != null) {
                            if (path.hasMoreSegments()) {
                                node = node.childFor(path);
                            } else {
                                // A path that stops before its last segment is looked up among the
                                // wildcard entries; a fully consumed path is looked up among the
                                // exact entries.
                                if (path.position != path.segments.length) {
                                    WatchdogState watchdogState = node.wildcardEntries;
                                    if (watchdogState != null) {
                                        HeaderValue entryValue = (HeaderValue) watchdogState.head;
                                        while (true) {
                                            app.events.SubscriberEntry entry = (app.events.SubscriberEntry) entryValue;
                                            if (entry == null) {
                                                break;
                                            } else if (entry.subscription == subscription) {
                                                // The entry is cleared in place rather than
                                                // unlinked, so the list keeps its length, and only
                                                // the first match is cleared.
                                                entry.subscription = null;
                                                entry.handler = null;
                                                break;
                                            } else {
                                                entryValue = (HeaderValue) entry.next;
                                            }
                                        }
                                    }
                                } else {
                                    WatchdogState watchdogState2 = node.exactEntries;
                                    if (watchdogState2 != null) {
                                        HeaderValue entryValue2 = (HeaderValue) watchdogState2.head;
                                        while (true) {
                                            app.events.SubscriberEntry entry2 = (app.events.SubscriberEntry) entryValue2;
                                            if (entry2 == null) {
                                                break;
                                            } else if (entry2.subscription == subscription) {
                                                entry2.subscription = null;
                                                entry2.handler = null;
                                                break;
                                            } else {
                                                entryValue2 = (HeaderValue) entry2.next;
                                            }
                                        }
                                    }
                                }
                                node = null;
                            }
                        }
                        headerValue = (HeaderValue) link.next;
                    }
                    // The broker is flushed only if the subscription still has pending items.
                    if (subscription.pendingCount > 0) {
                        broker.flush();
                    }
                    return;
                case 9:
                    app.core2.ReceiverHandle receiverHandle = (app.core2.ReceiverHandle) this.target;
                    ((Context) receiverHandle.context).unregisterReceiver((app.core2.NoisyAudioReceiver) receiverHandle.receiver);
                    return;
                case 10:
                    app.core2.NoisyAudioReceiver noisyReceiver = (app.core2.NoisyAudioReceiver) this.target;
                    // Playback is paused only while the owner is still registered.
                    if (noisyReceiver.owner.registered) {
                        noisyReceiver.listener.player.updatePlayWhenReady(3, false);
                        return;
                    }
                    return;
                case 11:
                    ((app.refresh.RefreshTask) this.target).host.refresh();
                    return;
                case 12:
                    ((video.frame.FrameController) this.target).frameSink.flush();
                    return;
                case 13:
                    ((FrameCounter) this.target).pendingFrames--;
                    return;
                case 14:
                    video.frame.VsyncFrameCallback vsyncCallback = (video.frame.VsyncFrameCallback) this.target;
                    vsyncCallback.choreographer.postVsyncCallback(vsyncCallback);
                    return;
                case 15:
                    NetworkTypeUpdate update = (NetworkTypeUpdate) this.target;
                    // If the listener is no longer referenced, the update is dropped.
                    media.bandwidth.BandwidthListener listener = (media.bandwidth.BandwidthListener) update.listenerRef.get();
                    if (listener != null) {
                        int networkType = update.observer.getNetworkType();
                        media.bandwidth.BandwidthEstimator estimator = listener.estimator;
                        // All estimator fields below are read and written under the estimator's
                        // own lock.
                        synchronized (estimator) {
                            int previousType = estimator.networkType;
                            // Restart the estimate when the network type changes.
                            if ((previousType == 0 || estimator.resetOnNetworkChange) && (previousType != networkType || estimator.countryCode == null)) {
                                estimator.networkType = networkType;
                                // For types 0, 1 and 8 only the new type is stored; the estimate
                                // and samples are kept.
                                if (networkType != 1 && networkType != 0 && networkType != 8) {
                                    if (estimator.countryCode == null) {
                                        String deviceInfo = MediaUtil.DEVICE_INFO;
                                        Context context = estimator.context;
                                        String countryCode = null;
                                        // "phone" is the TELEPHONY_SERVICE name; with no context
                                        // there is no network country and the locale is used.
                                        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService("phone") : null;
                                        if (telephonyManager != null) {
                                            countryCode = telephonyManager.getNetworkCountryIso();
                                        }
                                        // If the network country is empty or unavailable, the
                                        // default locale's country is used instead.
                                        if (!TextUtils.isEmpty(countryCode)) {
                                            countryCode = WebUtils.toUpperAscii(countryCode);
                                        } else {
                                            countryCode = WebUtils.toUpperAscii(Locale.getDefault().getCountry());
                                        }
                                        estimator.countryCode = countryCode;
                                    }
                                    estimator.bitrateEstimate = estimator.initialBitrateFor(networkType);
                                    estimator.clock.getClass();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // The open sample's elapsed time is reported only while
                                    // transfers are active; otherwise 0 is reported.
                                    estimator.notifySample(estimator.activeTransfers > 0 ? (int) (elapsedRealtime - estimator.sampleStartMs) : 0, estimator.sampleBytes, estimator.bitrateEstimate);
                                    // The sample window restarts now, and all accumulated totals
                                    // and percentile samples are dropped, so the new initial
                                    // bitrate holds until fresh samples arrive.
                                    estimator.sampleStartMs = elapsedRealtime;
                                    estimator.sampleBytes = 0L;
                                    estimator.totalBytes = 0L;
                                    estimator.totalElapsedMs = 0L;
                                    PercentileWindow percentile = estimator.percentile;
                                    percentile.samples.clear();
                                    percentile.sortOrder = -1;
                                    percentile.nextIndex = 0;
                                    percentile.totalWeight = 0;
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 16:
                    playlist.RenderFragment renderFragment = (playlist.RenderFragment) this.target;
                    playlist.RenderLayoutView layoutView = renderFragment.getLayoutView();
                    if (layoutView != null) {
                        int defaultFlag = playlist.RenderLayoutView.DEFAULT_FLAG;
                        Collection collection = layoutView.playlists.entrySet();
                        app.capture.DispatchFunction dispatchFunction = new app.capture.DispatchFunction(2, layoutView, true);
                        collection.removeIf(new playlist.ConditionPredicate(0, dispatchFunction));
                    }
                    // Logged whether or not a layout view was present.
                    AppLog.log("RenderFragment", "clearLayout");
                    return;
                case 17:
                    PlayerCore playerCore = (PlayerCore) this.target;
                    int generateAudioSessionId = app.core2.Helpers.getAudioManager(playerCore.context).generateAudioSessionId();
                    // AudioManager returns -1 when no session id can be generated; that is mapped
                    // to 0.
                    if (generateAudioSessionId == -1) {
                        generateAudioSessionId = 0;
                    }
                    media.common.SessionValueHolder sessionValues = playerCore.sessionValues;
                    sessionValues.getClass();
                    Looper myLooper = Looper.myLooper();
                    RetryScheduler mainScheduler = (RetryScheduler) sessionValues.mainHandler;
                    Object currentValue;
                    // The current value is read from the copy owned by the calling thread's
                    // looper; a call from any other thread fails the check.
                    if (myLooper == mainScheduler.handler.getLooper()) {
                        currentValue = sessionValues.mainValue;
                    } else {
                        RandomRange.check(myLooper == ((RetryScheduler) sessionValues.workerHandler).handler.getLooper());
                        currentValue = sessionValues.workerValue;
                    }
                    // Nothing is stored or sent when the id is unchanged.
                    if (((Integer) currentValue).intValue() != generateAudioSessionId) {
                        Integer valueOf = Integer.valueOf(generateAudioSessionId);
                        // The worker copy is updated at once; the main copy is updated only
                        // through the posted ValueUpdate, and only while the main thread is alive.
                        sessionValues.workerValue = valueOf;
                        media.common.ValueUpdate valueUpdate = new media.common.ValueUpdate(sessionValues, valueOf, 0);
                        if (mainScheduler.handler.getLooper().getThread().isAlive()) {
                            mainScheduler.post(valueUpdate);
                        }
                        RetryScheduler playerScheduler = playerCore.internalPlayer.scheduler;
                        playerScheduler.getClass();
                        Handler playerHandler = playerScheduler.handler;
                        PooledMessage pooledMessage = RetryScheduler.obtainPooledMessage();
                        Message message = playerHandler.obtainMessage(40, generateAudioSessionId, 0);
                        pooledMessage.message = message;
                        message.getClass();
                        // Sent at the front of the queue so the player handles the new id before
                        // messages already queued.
                        playerHandler.sendMessageAtFrontOfQueue(message);
                        pooledMessage.recycle();
                        return;
                    }
                    return;
                case 18:
                    media.analytics.AnalyticsCollector analytics = ((PlayerEventRelay) this.target).analytics;
                    analytics.sendEvent(analytics.currentEventTime(), 1034, new media.analytics.AnalyticsEvent(15));
                    return;
                case 19:
                    PendingMessage pendingMessage = (PendingMessage) this.target;
                    try {
                        synchronized (pendingMessage) {
                        }
                        try {
                            pendingMessage.target.handleMessage(pendingMessage.messageType, pendingMessage.payload);
                        } finally {
                            // The message is marked processed even if the handler throws.
                            pendingMessage.markProcessed(true);
                        }
                        return;
                    } catch (PlaybackFailure failure) {
                        MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                        throw new RuntimeException(failure);
                    }
                case 20:
                    RenderWebpageView renderWebpageView = (RenderWebpageView) this.target;
                    playlist.PlaylistView overlay = renderWebpageView.overlayView;
                    // The field is cleared before removal, so a repeated run finds null and does
                    // nothing.
                    renderWebpageView.overlayView = null;
                    if (overlay != null) {
                        renderWebpageView.removeView(overlay);
                        return;
                    }
                    return;
                case 21:
                    media.analytics.AnalyticsCollector analytics2 = (media.analytics.AnalyticsCollector) this.target;
                    analytics2.sendEvent(analytics2.currentEventTime(), 1028, new media.callbacks.CallbackEvent(27));
                    // Listeners are released only after the final event is sent.
                    analytics2.listeners.release();
                    return;
                case 22:
                    DebugView debugView = (DebugView) this.target;
                    int defaultStyle = DebugView.DEFAULT_STYLE;
                    debugView.topRightLayout.removeAllViews();
                    return;
                case 23:
                    ((media.audio.AudioOutputController) this.target).flush();
                    return;
                case 24:
                    media.common.ListenerGroup group = (media.common.ListenerGroup) this.target;
                    group.getClass();
                    // Events are sent only from the owner thread; calls from other threads return
                    // silently.
                    if (Thread.currentThread() != group.ownerThread) {
                        return;
                    }
                    group.sendEvent(-1, new media.analytics.AnalyticsEvent(23));
                    return;
                case 25:
                    AudioStallMonitor monitor = (AudioStallMonitor) this.target;
                    long stallDuration = monitor.stallDuration;
                    // Once the stall reaches 300000, the renderer is flagged for reset and the
                    // count restarts at zero; below that nothing changes.
                    if (stallDuration >= 300000) {
                        ((AudioRenderer) monitor.owner.renderer).resetPending = true;
                        monitor.stallDuration = 0L;
                        return;
                    }
                    return;
                case 26:
                    ((app.cleanup.Cleanup) this.target).execute();
                    return;
                case 27:
                    AdbConnection connection = (AdbConnection) this.target;
                    // The flag is set before the socket is closed, so code that sees the close can
                    // already read deadlineExceeded as true.
                    connection.deadlineExceeded.set(true);
                    connection.socket.close();
                    return;
                case 28:
                    ((app.graph.GraphHelper) this.target).refresh();
                    return;
                default:
                    LogsBinding logsBinding = (LogsBinding) this.target;
                    ((app.executorimpl.SerialExecutor) ((app.executor.TaskExecutor) logsBinding.taskExecutor)).execute(new app.logtasks.LogsFlushTask(1, logsBinding));
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrown without wrapping so callers see the original exception type.
            throw rethrow(throwable);
        }
    }

    public TaskRunner(int kind, Object owner, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 2, the JobHandle branch of run().
     */
    public TaskRunner(app.jobs.JobHandle jobHandle, app.jobconfig.JobConfig config) {
        this.kind = 2;
        this.target = jobHandle;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
