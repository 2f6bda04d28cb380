/*
 * Owns one ExoPlayer whose audio passes through SpectrumAudioProcessor, which writes spectrum
 * snapshots into snapshotHolder. The constructor registers PlaybackEventListener and
 * AudioEventListener. Both read and write this object's public request fields, so those fields are
 * shared state between the player and its callbacks. requestPlayback stamps a new request
 * sequence, logs two events, loads one URL and starts playback. loadContent sends native files to
 * the main thread and starts a coroutine for streams, replacing any earlier stream load. setVolume
 * and stop wrap engine calls as Function0 objects and route them through runOnMainThread.
 */
package spectrum;

import app.core.SwitchTask;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.diagnostics.PlaybackTelemetry;

import app.dispatch.TaskRunner;

import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

import app.player.ErrorHandler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import render.Content;
import render.RenderNativeFile;
import render.RenderStream;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;
import app.telemetry2.TimeSeededSequence;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SpectrumPlayer implements KoinComponent {
    public final Handler mainHandler;
    public final CoroutineScope scope;
    public final SnapshotHolder snapshotHolder;
    public final SpectrumAudioProcessor spectrumProcessor;
    public final ExoPlayer exoPlayer;
    public ContentListener readyListener;
    public int contentId;
    /**
     * Both sequence fields start at -1. Until the first request, PlaybackEventListener sees them
     * as equal and reports no start.
     */
    public long requestSequence = -1;
    public String mediaType = "audio";
    /**
     * A value above 0 makes requestPlayback seek there after prepare. A value of 0 or less starts
     * from the default position.
     */
    public long startPositionMs;
    public long lastReportedSequence = -1;
    public boolean hasError;
    /**
     * The stream load currently running. It is cancelled and replaced by the next stream load, and
     * cancelled by stop.
     */
    public Job contentJob;

    public SpectrumPlayer() {
        CoroutineExceptionHandler.Key errorHandler = CoroutineExceptionHandler.Key;
        ErrorHandler coroutineErrorHandler = new ErrorHandler(errorHandler, 1);
        // A SupervisorJob keeps one failing child coroutine from cancelling the whole scope.
        // Failures go to the ErrorHandler, and work runs on the IO dispatcher.
        CompletableJob coroutineContext = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(Dispatchers.getIO()).plus(coroutineErrorHandler));
        this.mainHandler = new Handler(Looper.getMainLooper());
        Context ctx = (Context) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        SnapshotHolder holder = new SnapshotHolder();
        // The holder starts with EMPTY, so readers never see null before the first analysis.
        holder.snapshot = SpectrumSnapshot.EMPTY;
        this.snapshotHolder = holder;
        // The processor must exist before the factory builds the audio sink, because
        // buildAudioSink reads this field.
        this.spectrumProcessor = new SpectrumAudioProcessor(this.snapshotHolder);
        DefaultRenderersFactory renderersFactory = new ProcessorRenderersFactory(this, ctx);
        renderersFactory.setEnableDecoderFallback(true);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(ctx, renderersFactory);
        this.exoPlayer = builder.build();
        PlaybackEventListener listener = new PlaybackEventListener(this);
        this.exoPlayer.addListener(listener);
        AudioEventListener listener2 = new AudioEventListener(this);
        ExoPlayer xm = this.exoPlayer;
        xm.getClass();
        xm.addAnalyticsListener(listener2);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void runOnMainThread(Function0 action) {
        // On the main thread the action runs at once. From any other thread it is posted and runs
        // later, so its effect may not be visible when this method returns.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            TaskRunner task = new TaskRunner(26, action);
            Handler handler = this.mainHandler;
            handler.post(task);
            return;
        }
        action.invoke();
    }

    public final void requestPlayback(int contentId, String url, String mediaType) {
        // The sequence comes from a counter shared across the app. Both events below and the media
        // id carry the same value, for example 42 and "42".
        long seq = TimeSeededSequence.counter.incrementAndGet();
        this.requestSequence = seq;
        this.contentId = contentId;
        this.mediaType = mediaType;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("content_requested", contentId, seq, mediaType, null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
        try {
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
        PlaybackTelemetryEvent event2 = new PlaybackTelemetryEvent("play_requested", contentId, this.requestSequence, mediaType, null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
        try {
            PlaybackTelemetry logSink2 = LogUtil.logSink;
            if (logSink2 != null) {
                logSink2.recordEvent(event2);
            }
        } catch (Throwable unused) {
        }
        ExoPlayer engine = this.exoPlayer;
        MediaItem.Builder sourceFactory = new MediaItem.Builder();
        List tracks = Collections.EMPTY_LIST;
        String id = String.valueOf(this.requestSequence);
        id.getClass();
        // A null url gives a null Uri on the item.
        Uri uriX = url == null ? null : Uri.parse(url);
        sourceFactory.setUri(uriX);
        MediaItem payload = sourceFactory.setMediaId(id).build();
        engine.getClass();
        ImmutableList items = ImmutableList.of(payload);
        // Passing true resets the position, so the new item replaces whatever was loaded before
        // and starts at its default position.
        engine.setMediaItems(items, true);
        this.exoPlayer.prepare();
        long it2 = this.startPositionMs;
        if (it2 > 0) {
            ExoPlayer exo = this.exoPlayer;
            exo.getClass();
            int u = exo.getCurrentMediaItemIndex();
            exo.seekTo(u, it2);
        }
        // Once the engine reaches the ready state, PlaybackEventListener sees playWhenReady and
        // calls readyListener.onPlaybackStarted.
        this.exoPlayer.setPlayWhenReady(true);
    }

    /**
     * RenderNativeFile is handled on the main thread. RenderStream starts a stream load in
     * scope, and any other content type is ignored.
     */
    public final void loadContent(Content content) {
        Intrinsics.checkNotNullParameter(content, "content");
        if (content instanceof RenderNativeFile) {
            SwitchTask task = new SwitchTask(6, this, content);
            runOnMainThread(task);
            return;
        }
        if (content instanceof RenderStream) {
            RenderStream stream = (RenderStream) content;
            // the primary url followed by the fallback urls
            List urls = CollectionsKt.plus(CollectionsKt.listOf(stream.url), stream.backupUrls);
            // Both references are handed to StreamLoadTask, which shares them with this call.
            Ref.ObjectRef resolver = new Ref.ObjectRef();
            Ref.ObjectRef result = new Ref.ObjectRef();
            Job job = this.contentJob;
            // Cancelling the previous job means only the latest stream request keeps loading.
            // Cancelling a job that has already finished does nothing.
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            StreamLoadTask loadTask = new StreamLoadTask(urls, stream, result, resolver, this, null);
            CoroutineScope coroutineScope = this.scope;
            this.contentJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadTask);
        }
    }

    public final void setVolume(float volume) {
        VolumeAction action = new VolumeAction(this, volume);
        runOnMainThread(action);
    }

    public final void stop() {
        // The pending stream load is cancelled first. Id 4 then falls to PlayerAction's default
        // branch, which calls exoPlayer.stop() on the main thread.
        Job job = this.contentJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        PlayerAction action = new PlayerAction(this, 4);
        runOnMainThread(action);
    }
}
