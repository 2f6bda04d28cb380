/*
 * Hosts the playlist display as a Fragment and takes playback events from a VideoScheduler,
 * registering itself as that scheduler's video listener while its view exists. Each event becomes
 * a task (RenderTask, PlaylistTask, FadeTask or others) posted to a main-looper Handler. Callers
 * on any thread are therefore served on the UI thread in the order they posted. Every task reaches
 * the view through getLayoutView, and onDestroyView drops any tasks still queued.
 */
package playlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import alarm.schedule.VideoScheduler;

import app.alarm.ActivationListener;
import app.config.ConfigDispatcher;
import app.dispatch.LayoutTask;
import app.dispatch.TaskRunner;
import app.home.DependencyProvider;
import app.telemetry2.LogUtil;

import androidx.activity.OnBackPressedDispatcherKt;

import kotlin.LazyThreadSafetyMode;

import render.Content;
import render.RenderLayout;

import androidx.fragment.app.Fragment;

public final class RenderFragment extends Fragment implements ActivationListener {
    /**
     * Created lazily with synchronized initialization; its value is cast to VideoScheduler
     * wherever it is read.
     */
    public final Object binding;
    public final Handler handler;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * True from onStart until onDestroyView; onResume re-registers the listener only while it is
     * set.
     */
    public boolean attached;

    public RenderFragment() {
        DependencyProvider provider = new DependencyProvider(9, this);
        this.binding = pf.a_2.c(LazyThreadSafetyMode.SYNCHRONIZED, provider);
        this.handler = new Handler(Looper.getMainLooper());
        this.scope = qg.a0_2.c(kotlinx.coroutines.Dispatchers.getIO());
    }

    @Override
    public final void notifyStart(int playlistId, Content content, long startTime) {
        fg.k_2.f(content, "content");
        // Kind 1 makes the RenderTask call prepareContent at startTime rather than play the
        // content.
        this.handler.post(new RenderTask(this, playlistId, content, startTime, 1));
    }

    @Override
    public final void notifyStop(int playlistId) {
        // Kind 1 replays the playlist, while notifyEnd's kind 0 clears it.
        this.handler.post(new PlaylistTask(this, playlistId, 1));
    }

    @Override
    public final void clearAll() {
        this.handler.post(new TaskRunner(16, this));
    }

    /**
     * Null before onCreateView returns and after the view is destroyed, which is why every posted
     * task checks for null.
     */
    public final RenderLayoutView getLayoutView() {
        View view = getView();
        if (view instanceof RenderLayoutView) {
            return (RenderLayoutView) view;
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fg.k_2.f(view, "view");
        LogUtil.infoWithTag("RenderFragment", "Bind listener (" + this + ")");
        ((VideoScheduler) ((kotlin.Lazy) this.binding).getValue()).setVideoListener(this);
        androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ConfigDispatcher configDispatcher = new ConfigDispatcher(12);
        fg.k_2.f(onBackPressedDispatcher, "<this>");
        // Bound to the view lifecycle owner, so the enabled callback is removed when the view is
        // destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, viewLifecycleOwner, true, configDispatcher);
    }

    @Override
    public final void notifyHold(int layoutId, long blockedDuration) {
        // Kind 0 fades the playlist's audio over blockedDuration, and 0 mutes it at once.
        handler.post(new FadeTask(this, layoutId, blockedDuration, 0));
    }

    @Override
    public final void notifyDelay(int playlistId, long fadeOutDuration) {
        handler.post(new FadeTask(this, playlistId, fadeOutDuration, 1));
    }

    @Override
    public final void notifyEnd(int playlistId) {
        handler.post(new PlaylistTask(this, playlistId, 0));
    }

    @Override
    public final void notifyAlarm(RenderLayout renderLayout) {
        fg.k_2.f(renderLayout, "layout");
        handler.post(new LayoutTask(18, renderLayout, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Context context = layoutInflater.getContext();
        fg.k_2.e(context, "getContext(...)");
        View view = new RenderLayoutView(context);
        // The view fills its parent and is centred in it (gravity 17), so the aspect-fit size from
        // RenderLayoutView.onMeasure sits in the middle.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
        return view;
    }

    @Override
    public final void notifyResume(int index, Content content, long j) {
        fg.k_2.f(content, "content");
        // Kind 0 passes content and j to playContent on the matching playlist.
        handler.post(new RenderTask(this, index, content, j, 0));
    }

    @Override
    public final void onDestroyView() {
        this.attached = false;
        // Drops every queued task on this handler, so no posted work runs after the view is torn
        // down.
        this.handler.removeCallbacksAndMessages(null);
        qg.a0_2.f(this.scope, null);
        Object binding = this.binding;
        // Unbinds only if the scheduler still points at this fragment, so a listener set by
        // another instance is left alone.
        if (((VideoScheduler) ((kotlin.Lazy) binding).getValue()).listenerWrapper.listener == this) {
            LogUtil.infoWithTag("RenderFragment", "Unbind video listener (" + this + ")");
            ((VideoScheduler) ((kotlin.Lazy) binding).getValue()).setVideoListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.attached) {
            // Re-register so the scheduler picks this fragment up again
            ((VideoScheduler) ((kotlin.Lazy) this.binding).getValue()).setVideoListener(null);
            VideoScheduler videoScheduler = (VideoScheduler) ((kotlin.Lazy) this.binding).getValue();
            videoScheduler.setVideoListener(this);
        }
    }

    @Override
    public final void onStart() {
        attached = true;
        super.onStart();
    }
}
