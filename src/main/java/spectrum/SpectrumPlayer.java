package spectrum;

import actions.ContentAction;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.diagnostics.PlaybackTelemetry;

import app.dispatch.TaskRunner;

import e6.g0_2;
import e6.w0_2;

import eg.Function0;

import f1.a1_2;
import f1.s_2;
import f1.w_2;
import f1.x_2;
import f1.y_2;

import fg.Intrinsics;
import fg.Reflection;
import fg.t_2;

import app.player.ErrorHandler;

import host.PlaybackHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import od.a_2;

import qg.a0_2;
import qg.d0_2;
import qg.j0_2;
import qg.m1_2;
import qg.t1_2;
import qg.v_2;

import render.Content;
import render.DecodeContinuation;
import render.RenderStream;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;
import app.telemetry2.TimeSeededSequence;

import app.koin.KoinComponent;

import x3.q_2;

/**
 * Owns one engine plus the spectrum analyser attached to its audio sink. Telemetry fields are read
 * by the listeners, so they must be updated before each new request plays.
 */
public final class SpectrumPlayer implements KoinComponent {
    public final Handler mainHandler;
    public final a_2 scope;
    public final SnapshotHolder snapshotHolder;
    public final SpectrumAudioProcessor spectrumProcessor;
    public final m1.d0_2 exoPlayer;
    public PlaybackHost readyListener;
    public int contentId;
    /**
     * Starts at -1, the same as lastReportedSequence, so content_started cannot fire before the
     * first request.
     */
    public long requestSequence = -1;
    public String mediaType = "audio";
    public long startPositionMs;
    public long lastReportedSequence = -1;
    public boolean hasError;
    public d0_2 contentJob;

    public SpectrumPlayer() {
        v_2 errorHandler = v_2.f;
        ErrorHandler coroutineErrorHandler = new ErrorHandler(errorHandler, 1);
        t1_2 coroutineContext = a0_2.d();
        xg.e_2 defaultDispatcher = j0_2.a;
        this.scope = a0_2.c(tj.h.F(coroutineContext, xg.d_2.h).b0(coroutineErrorHandler));
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Context is resolved through Koin, so it must be registered before the first
        // SpectrumPlayer is built.
        Context ctx = (Context) getKoin().c.d.e(null, Reflection.a(Context.class), null);
        SnapshotHolder holder = new SnapshotHolder();
        // Starting at EMPTY means readers of snapshotHolder never see null.
        holder.snapshot = SpectrumSnapshot.EMPTY;
        this.snapshotHolder = holder;
        // The processor has to exist before the renderers factory is created, because the factory
        // reads player.spectrumProcessor.
        this.spectrumProcessor = new SpectrumAudioProcessor(this.snapshotHolder);
        a2.f_2 renderersFactory = new ProcessorRenderersFactory(this, ctx);
        renderersFactory.f = true;
        m1.l_2 builder = new m1.l_2(ctx, renderersFactory);
        q_2.t(!builder.w);
        builder.w = true;
        this.exoPlayer = new m1.d0_2(builder);
        PlaybackEventListener listener = new PlaybackEventListener(this);
        this.exoPlayer.r.a(listener);
        AudioEventListener listener2 = new AudioEventListener(this);
        n1.g_2 xm = this.exoPlayer.x;
        xm.getClass();
        xm.k.a(listener2);
    }

    /**
     * Runs the action inline when the caller is already on the main looper, and posts it
     * otherwise. A posted action runs later, so it may not have taken effect when this returns.
     */
    public final void runOnMainThread(Function0 action) {
        if (!Intrinsics.b(Looper.myLooper(), Looper.getMainLooper())) {
            TaskRunner task = new TaskRunner(26, action);
            Handler handler = this.mainHandler;
            handler.post(task);
            return;
        }
        action.a();
    }

    public final void requestPlayback(int contentId, String url, String mediaType) {
        // Each request takes a fresh number from the shared counter. contentId, sequence and
        // mediaType are set before any event so that listener events carry this request's values.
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
        m1.d0_2 engine = this.exoPlayer;
        s_2 sourceFactory = new s_2();
        new a1_2();
        List tracks = Collections.EMPTY_LIST;
        w0_2 emptyList = w0_2.j;
        f1.v_2 liveConfig = new f1.v_2();
        y_2 requestMetadata = y_2.a;
        // The media item id is the request sequence as text.
        String id = String.valueOf(this.requestSequence);
        id.getClass();
        // A null url gives no local configuration, so the item is built without a URI.
        Uri uriX = url == null ? null : Uri.parse(url);
        x_2 localConfiguration = uriX != null ? new x_2(uriX, null, null, tracks, emptyList, -9223372036854775807L) : null;
        f1.a0_2 payload = new f1.a0_2(id, new f1.u_2(sourceFactory), localConfiguration, new w_2(liveConfig), f1.d0_2.C, requestMetadata);
        engine.getClass();
        w0_2 items = g0_2.q(payload);
        engine.X();
        ArrayList items2 = new ArrayList<>();
        for (int i2 = 0; i2 < items.i; i2++) {
            items2.add(engine.w.b((f1.a0_2) items.get(i2)));
        }
        engine.P(items2, true);
        this.exoPlayer.K();
        long it2 = this.startPositionMs;
        // A value of 0 or less leaves the start position alone. startPositionMs is never reset
        // here, so it also applies to every later request.
        if (it2 > 0) {
            m1.d0_2 exo = this.exoPlayer;
            exo.getClass();
            int u = exo.u();
            exo.l(u, it2);
        }
        this.exoPlayer.Q(true);
    }

    /**
     * DecodeContinuation is handled on the main thread. RenderStream starts a stream load in
     * scope, and any other content type is ignored.
     */
    public final void loadContent(Content content) {
        Intrinsics.f(content, "content");
        if (content instanceof DecodeContinuation) {
            ContentAction task = new ContentAction(6, this, content);
            runOnMainThread(task);
            return;
        }
        if (content instanceof RenderStream) {
            RenderStream stream = (RenderStream) content;
            // the primary url followed by the fallback urls
            ArrayList urls = qf.k_2.P0(x4.g_2.g0(stream.url), stream.backupUrls);
            t_2 resolver = new t_2();
            t_2 result = new t_2();
            m1_2 job = this.contentJob;
            // The previous job gets k(null) before contentJob is overwritten, so the old job is
            // not dropped without that call.
            if (job != null) {
                job.k(null);
            }
            StreamLoadTask loadTask = new StreamLoadTask(urls, stream, result, resolver, this, null);
            a_2 coroutineScope = this.scope;
            this.contentJob = a0_2.v(coroutineScope, null, loadTask, 3);
        }
    }

    public final void setVolume(float volume) {
        VolumeAction action = new VolumeAction(this, volume);
        runOnMainThread(action);
    }

    /**
     * Handles the load job first, then runs PlayerAction id 4 (its default branch) on the main
     * thread.
     */
    public final void stop() {
        m1_2 job = this.contentJob;
        if (job != null) {
            job.k(null);
        }
        PlayerAction action = new PlayerAction(this, 4);
        runOnMainThread(action);
    }
}
