/*
 * ActivationListener that sits in front of another listener and forwards layout and playlist
 * events to it, while tracking which playlists have pending content and publishing a readiness
 * flag. It has two modes. While content is null, events pass through. After attachContent sets a
 * Content, that content is shown as playlist 0 on a fixed layout, and later events only update
 * local layout, version and pending bookkeeping without reaching the listener. detachContent
 * leaves that mode and replays the stored layout, or a clear, to the listener. Every method is
 * synchronized on the instance, and each layout change bumps layoutVersion so a caller can later
 * clear only if nothing newer arrived.
 */
package alarm.schedule;

import app.alarm.ActivationListener;
import app.telemetry2.LogUtil;
import app.telemetry2.StartTimeRegistry;
import kotlin.collections.CollectionsKt;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import mapping.IdMapping;
import render.Content;
import render.PlaylistLayout;
import render.RenderLayout;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VideoListenerWrapper implements ActivationListener {
    public final IdMapping idTracker;
    /**
     * Downstream listener; when it is null, every forward is skipped but local state still
     * changes.
     */
    public ActivationListener listener;
    /**
     * Non-null while attached content overrides layouts; most callbacks return early in that
     * state.
     */
    public Content content;
    public RenderLayout layout;
    /**
     * True after a playlist resumes or content is attached; false after a clear, a new layout, or
     * when the last pending playlist ends.
     */
    public final MutableStateFlow readyState;
    /**
     * Playlist id to the PendingContent last resumed for it; emptied on every new layout, clear
     * and detach.
     */
    public final HashMap pendingContents;
    /**
     * Bumped by notifyAlarm and clearAll; renderLayoutVersion hands it out and
     * clearIfVersionMatches compares against it.
     */
    public long layoutVersion;
    /**
     * Fixed single-playlist layout that attachContent gives the listener before it resumes the
     * attached content as playlist 0.
     */
    public final RenderLayout emptyLayout = new RenderLayout(0, -1, -1, CollectionsKt.listOf(new PlaylistLayout(0, -1, -1, 0, 0, false, true, 0L, 0L, 50000L, false, false, false)));

    public VideoListenerWrapper(IdMapping idTracker) {
        this.idTracker = idTracker;
        this.readyState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.pendingContents = new HashMap();
    }

    /**
     * Clears only if no layout change or clear happened since the caller got version j. Example:
     * renderLayoutVersion returns 4 and a new layout makes it 5, so a later call with 4 does
     * nothing.
     */
    public final synchronized void clearIfVersionMatches(long j) {
        if (j != this.layoutVersion) {
            return;
        }
        clearAll();
    }

    /**
     * The layout and version are updated before the content check, so detachContent can later
     * replay the newest layout. Start times, readiness and forwarding change only in pass-through
     * mode.
     */
    @Override // app.alarm.ActivationListener
    public final synchronized void notifyAlarm(RenderLayout renderLayout) {
        Intrinsics.checkNotNullParameter(renderLayout, "layout");
        LogUtil.infoWithTag("VideoListenerWrapper", "renderLayout");
        this.pendingContents.clear();
        // Any version handed out earlier becomes stale here.
        this.layoutVersion++;
        this.layout = renderLayout;
        if (this.content != null) {
            return;
        }
        StartTimeRegistry.INSTANCE.clear();
        MutableStateFlow stateHolder = this.readyState;
        Boolean bool = Boolean.FALSE;
        stateHolder.getClass();
        stateHolder.setValue(bool);
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyAlarm(renderLayout);
        }
    }

    /**
     * Forgets the layout and pending entries and bumps the version in both modes. In pass-through
     * mode it also resets readiness and start times, forwards the clear and resets the id mapping.
     */
    @Override // app.alarm.ActivationListener
    public final synchronized void clearAll() {
        LogUtil.infoWithTag("VideoListenerWrapper", "clearLayout");
        this.layoutVersion++;
        this.layout = null;
        this.pendingContents.clear();
        if (this.content != null) {
            return;
        }
        MutableStateFlow stateHolder = this.readyState;
        Boolean bool = Boolean.FALSE;
        stateHolder.getClass();
        stateHolder.setValue(bool);
        StartTimeRegistry.INSTANCE.clear();
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.clearAll();
        }
        ((IdMapping) this.idTracker).reset();
    }

    /**
     * Applying the layout and reading the version happen under one lock, since the nested
     * synchronized call re-enters it, so no other change can land between them.
     */
    public final synchronized long renderLayoutVersion(RenderLayout renderLayout) {
        notifyAlarm(renderLayout);
        return this.layoutVersion;
    }

    /**
     * Forwarded only in pass-through mode; nothing is recorded locally.
     */
    @Override // app.alarm.ActivationListener
    public final synchronized void notifyStart(int i, Content content, long j) {
        Intrinsics.checkNotNullParameter(content, "content");
        if (this.content != null) {
            return;
        }
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyStart(i, content, j);
        }
    }

    @Override // app.alarm.ActivationListener
    public final synchronized void notifyStop(int i) {
        if (this.content != null) {
            return;
        }
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyStop(i);
        }
    }

    /**
     * Acts only when a layout is set and holds a playlist whose id equals i; unknown ids and the
     * no-layout case are ignored. The pending entry is recorded in both modes, while the registry
     * start, readiness, forwarding and id mapping happen only in pass-through mode.
     */
    @Override // app.alarm.ActivationListener
    public final synchronized void notifyResume(int i, Content content, long j) {
        Intrinsics.checkNotNullParameter(content, "content");
        RenderLayout renderLayout = this.layout;
        if (renderLayout != null && !renderLayout.playlists.isEmpty()) {
            Iterator iterator = renderLayout.playlists.iterator();
            while (iterator.hasNext()) {
                if (((PlaylistLayout) iterator.next()).id == i) {
                    // Replaces any earlier pending entry for the same playlist.
                    this.pendingContents.put(Integer.valueOf(i), new PendingContent(content, j));
                    if (this.content != null) {
                        return;
                    }
                    StartTimeRegistry.INSTANCE.start(i);
                    MutableStateFlow stateHolder = this.readyState;
                    Boolean bool = Boolean.TRUE;
                    stateHolder.getClass();
                    stateHolder.setValue(bool);
                    ActivationListener activationListener = this.listener;
                    if (activationListener != null) {
                        activationListener.notifyResume(i, content, j);
                    }
                    // Records which content id playlist i now shows in the id mapping.
                    int id = content.getId();
                    ((IdMapping) this.idTracker).contentIds.put(i, id);
                    return;
                }
            }
        }
    }

    @Override // app.alarm.ActivationListener
    public final synchronized void notifyHold(int i, long j) {
        if (this.content != null) {
            return;
        }
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyHold(i, j);
        }
    }

    @Override // app.alarm.ActivationListener
    public final synchronized void notifyDelay(int i, long j) {
        if (this.content != null) {
            return;
        }
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyDelay(i, j);
        }
    }

    /**
     * Drops the playlist's pending entry in both modes. In pass-through mode readiness becomes
     * whether any entry remains: ending playlist 2 of pending {1, 2} keeps it true, and ending the
     * last one sets it false.
     */
    @Override // app.alarm.ActivationListener
    public final synchronized void notifyEnd(int i) {
        this.pendingContents.remove(Integer.valueOf(i));
        if (this.content != null) {
            return;
        }
        // The start time is removed under the registry's own lock.
        synchronized (StartTimeRegistry.INSTANCE) {
            StartTimeRegistry.startTimes.remove(Integer.valueOf(i));
        }
        MutableStateFlow stateHolder = this.readyState;
        Boolean valueOf = Boolean.valueOf(!this.pendingContents.isEmpty());
        stateHolder.getClass();
        stateHolder.setValue(valueOf);
        ActivationListener activationListener = this.listener;
        if (activationListener != null) {
            activationListener.notifyEnd(i);
        }
        ((IdMapping) this.idTracker).contentIds.remove(Integer.valueOf(i));
    }

    /**
     * Does nothing unless content is attached. It clears content first, then resets pending
     * entries, start times, the id mapping and readiness. After that it replays the layout stored
     * while attached or, if there is none, forwards a clear.
     */
    public final synchronized void detachContent() {
        if (this.content == null) {
            return;
        }
        this.content = null;
        this.pendingContents.clear();
        StartTimeRegistry.INSTANCE.clear();
        ((IdMapping) this.idTracker).reset();
        MutableStateFlow stateHolder = this.readyState;
        Boolean bool = Boolean.FALSE;
        stateHolder.getClass();
        stateHolder.setValue(bool);
        RenderLayout renderLayout = this.layout;
        if (renderLayout == null) {
            ActivationListener activationListener = this.listener;
            if (activationListener != null) {
                activationListener.clearAll();
            }
        } else {
            ActivationListener activationListener = this.listener;
            if (activationListener != null) {
                activationListener.notifyAlarm(renderLayout);
            }
        }
    }

    /**
     * On the first attach it resets the registry and id mapping and shows emptyLayout; attaching
     * again while attached skips that and simply resumes the new content. The content is resumed
     * on playlist 0 at offset 0, mapped under key 0, and readiness is set true.
     */
    public final synchronized void attachContent(Content content) {
        if (this.content == null) {
            StartTimeRegistry.INSTANCE.clear();
            ((IdMapping) this.idTracker).reset();
            ActivationListener activationListener = this.listener;
            if (activationListener != null) {
                activationListener.notifyAlarm(this.emptyLayout);
            }
        }
        // The stored layout is left untouched, so detachContent can hand it back to the listener.
        this.content = content;
        StartTimeRegistry.INSTANCE.start(0);
        ActivationListener activationListener2 = this.listener;
        if (activationListener2 != null) {
            activationListener2.notifyResume(0, content, 0L);
        }
        int id = content.getId();
        ((IdMapping) this.idTracker).contentIds.put(0, id);
        MutableStateFlow stateHolder = this.readyState;
        Boolean bool = Boolean.TRUE;
        stateHolder.getClass();
        stateHolder.setValue(bool);
    }
}
