/*
 * Shows one web page item inside a FrameLayout that wraps a single full-size WebView. prepare()
 * decides how the page loads: an offline item is read from a cached snapshot on disk through
 * loadContent, and an online item is loaded by a WebpageRenderer job that is given the main URL
 * followed by its backup URLs. start() logs the cache settings, registers a back-press callback
 * and tells the listener that playback began. stop() undoes all of this. The fields loadJob,
 * cacheEntry, currentContent and backCallback are shared across these calls, and each call
 * cancels, closes or removes the previous value before it replaces it.
 */
package app.render;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.telemetry2.LogUtil;
import app.time.TimeProvider;

import cachedebug.CacheDebugManager;
import cachedebug.CacheDebugSection;

import debug.DebugManager;

import fl.ContentSource;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import media.integrity.StorageOps;

import playlist.PlaylistView;

import render.Content;
import render.PlaylistLayout;
import render.RenderWebpage;

import snapshot.SnapshotInfo;

import ua.callalin.stream.R;

import widget.cache.MediaDownloader;
import widget.cache.SnapshotHandle;
import widget.cache.WidgetSnapshots;

public final class RenderWebpageView extends FrameLayout implements Player, org.koin.core.component.KoinComponent {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Copied from PlaylistLayout.muted in applyPlaylist; when it is true, prepare sets the volume
     * to 0 whatever the item asks for.
     */
    public boolean playlistMode;
    /**
     * If present, stop removes it from this layout and clears the field.
     */
    public PlaylistView overlayView;
    public RenderWebpage currentContent;
    /**
     * At most one load or refresh job is held here; prepare and stop cancel it before they drop
     * the reference.
     */
    public kotlinx.coroutines.Job loadJob;
    /**
     * Handle to an opened cache snapshot, set by loadContent; prepare and stop close it so the
     * snapshot's open count is released.
     */
    public SnapshotHandle cacheEntry;
    /**
     * Built from the IO dispatcher; WebpageRenderer jobs are launched in it, and
     * onDetachedFromWindow passes it to qg.a0_2.f.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final WebView webView;
    public final FrameLayout.LayoutParams matchParentParams;
    public RenderListener listener;
    public PlayerState state;
    public float volume;
    private androidx.activity.OnBackPressedCallback backCallback;
    /**
     * These four fields are stored as Object and cast to kotlin.Lazy in the private getters, so
     * each dependency is resolved on its first getValue call through a KoinResolver with its own
     * index.
     */
    public final Object timeManagerLazy;
    public final Object inventoryLazy;
    public final Object widgetFileDownloaderLazy;
    public final Object debugManagerLazy;

    public RenderWebpageView(Context context) {
        // DEFAULT_INDEX is passed as defStyleAttr, so there is no default style attribute.
        super(context, null, DEFAULT_INDEX);
        kotlinx.coroutines.CoroutineScope scope;
        scope = qg.a0_2.c(kotlinx.coroutines.Dispatchers.getIO());
        this.scope = scope;
        this.webView = new WebView(context);
        final KoinResolver timeManagerProvider = new KoinResolver(this, 0);
        final kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        this.timeManagerLazy = pf.a_2.c(mode, timeManagerProvider);
        this.inventoryLazy = pf.a_2.c(mode, new KoinResolver(this, 1));
        this.widgetFileDownloaderLazy = pf.a_2.c(mode, new KoinResolver(this, 2));
        this.debugManagerLazy = pf.a_2.c(mode, new KoinResolver(this, 3));
        // -1 is LayoutParams.MATCH_PARENT for both width and height, so the WebView fills this
        // layout.
        this.matchParentParams = new FrameLayout.LayoutParams(-1, -1);
        this.state = PlayerState.NONE;
        this.volume = 1.0f;
        WebSettings webSettings = this.webView.getSettings();
        // Pages may run JavaScript, read file and content URLs and use DOM storage, and because no
        // user gesture is required their media can start on its own.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        // Colour 0 is fully transparent, so anything behind the view shows through until the page
        // paints.
        this.webView.setBackgroundColor(0);
        addView(this.webView, this.matchParentParams);
    }

    // Accessors for the private dependency getters.
    public static final MediaDownloader inventoryOf(RenderWebpageView view) {
        return view.getInventory();
    }

    public static final TimeProvider timeManagerOf(RenderWebpageView view) {
        return view.getTimeManager();
    }

    public static final StorageOps widgetFileDownloaderOf(RenderWebpageView view) {
        return view.getWidgetFileDownloader();
    }

    @Override
    public void applyPlaylist(final PlaylistLayout playlist) {
        this.playlistMode = playlist.muted;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    private final TimeProvider getTimeManager() {
        return (TimeProvider) ((kotlin.Lazy) this.timeManagerLazy).getValue();
    }

    private final MediaDownloader getInventory() {
        return (MediaDownloader) ((kotlin.Lazy) this.inventoryLazy).getValue();
    }

    private final StorageOps getWidgetFileDownloader() {
        return (StorageOps) ((kotlin.Lazy) this.widgetFileDownloaderLazy).getValue();
    }

    private final DebugManager getDebugManager() {
        return (DebugManager) ((kotlin.Lazy) this.debugManagerLazy).getValue();
    }

    @Override
    public PlayerState getState() {
        return this.state;
    }

    @Override
    public void onDetachedFromWindow() {
        // stop has to run before destroy, because stop still calls loadUrl on the WebView and
        // closes the snapshot handle.
        LogUtil.infoWithTag("RenderWebpageView", "Release webview");
        stop();
        this.webView.destroy();
        qg.a0_2.f(this.scope, null);
        super.onDetachedFromWindow();
    }

    public RenderListener getListener() {
        return this.listener;
    }

    @Override
    public void setListener(final RenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override
    public void setVisible(boolean visible) {
        Player.super.setVisible(visible);
    }

    @Override
    public void setVolume(float f2) {
    }

    @Override
    public void prepare(final Content content, final boolean playlistMode, final long position) {
        final RenderWebpage renderWebpage = (RenderWebpage) content;
        final String url = renderWebpage.url;
        final WebView webView = this.webView;
        // Stops the old page and closes any open snapshot before the new item is recorded, so that
        // switching items never leaves a snapshot counted as open.
        webView.stopLoading();
        final SnapshotHandle cacheEntry = this.cacheEntry;
        if (cacheEntry != null) {
            cacheEntry.close();
        }
        this.cacheEntry = null;
        this.currentContent = renderWebpage;
        final boolean playlistMode2 = this.playlistMode;
        // For example, if playlistMode is true the volume becomes 0; if it is false and the item's
        // volume is 0.5, the volume becomes 0.5.
        float volume = 0.0f;
        if (!playlistMode2) {
            volume = renderWebpage.volume;
        }
        this.volume = volume;
        webView.setInitialScale(renderWebpage.scale);
        // 2 is WebSettings.LOAD_NO_CACHE and -1 is LOAD_DEFAULT, matching the "NO_CACHE" and
        // "DEFAULT" labels that start logs.
        webView.getSettings().setCacheMode(renderWebpage.noCache ? 2 : -1);
        final kotlinx.coroutines.Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.loadJob = null;
        // An offline item loads its cached snapshot synchronously, and only widget URLs also get a
        // refresh job.
        if (renderWebpage.displayOffline) {
            this.loadContent(webView, renderWebpage);
            final WidgetSnapshots lock = WidgetSnapshots.lock;
            boolean b = WidgetSnapshots.isWidgetUrl(url);
            if (b) {
                this.loadJob = AlarmScheduleJobKt.launchRefresh(this, renderWebpage);
            }
        }
        else {
            // For an online item the URL list is built in order: the main URL first, then the
            // backups, for example [url, backup1, backup2].
            webView.setWebChromeClient(new PosterChromeClient(2));
            final List plus = kotlin.collections.CollectionsKt.plus((java.util.Collection) kotlin.collections.CollectionsKt.listOf(url), (Iterable) renderWebpage.backupUrls);
            final kotlin.jvm.internal.Ref.ObjectRef stateHolder = new kotlin.jvm.internal.Ref.ObjectRef();
            final kotlin.jvm.internal.Ref.ObjectRef stateHolder2 = new kotlin.jvm.internal.Ref.ObjectRef();
            this.loadJob = new WebpageRenderer(this, stateHolder, plus, renderWebpage, webView, stateHolder2).launchIn(this.scope);
        }
        // The state becomes PREPARED right away, even though the online load keeps running
        // asynchronously in loadJob.
        this.state = PlayerState.PREPARED;
    }

    @Override
    public void resume() {
    }

    @Override
    public void start() {
        final RenderWebpage currentContent = this.currentContent;
        // The state is PLAYING even when there is no current content, in which case logging and
        // the listener call are skipped.
        this.state = PlayerState.PLAYING;
        if (currentContent != null) {
            final CacheDebugSection section = ((CacheDebugManager) this.getDebugManager()).section;
            final String s = currentContent.noCache ? "NO_CACHE" : "DEFAULT";
            section.manager.log(CacheDebugSection.TAG, 1, "Cache mode: ".concat(s));
            final CacheDebugSection section2 = ((CacheDebugManager) this.getDebugManager()).section;
            // Online is logged as the inverse of displayOffline.
            final boolean online = currentContent.displayOffline ^ true;
            section2.manager.log(CacheDebugSection.TAG, 0, "Online webpage: " + online);
        }
        // Walk up the view tree for the nearest back-press dispatcher owner and lifecycle owner.
        View view = this;
        androidx.activity.OnBackPressedDispatcherOwner dispatcherOwner;
        while (true) {
            if (view == null) {
                dispatcherOwner = null;
                break;
            }
            Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
            if (tag instanceof androidx.activity.OnBackPressedDispatcherOwner) {
                dispatcherOwner = (androidx.activity.OnBackPressedDispatcherOwner) tag;
            }
            else {
                dispatcherOwner = null;
            }
            if (dispatcherOwner != null) {
                break;
            }
            // A view with no parent can still point to an outer tree through the disjoint-parent
            // tag, so the walk goes on from there.
            ViewParent parent = view.getParent();
            if (parent == null) {
                Object disjointParent = view.getTag(R.id.view_tree_disjoint_parent);
                if (disjointParent instanceof ViewParent) {
                    parent = (ViewParent) disjointParent;
                }
                else {
                    parent = null;
                }
            }
            if (parent instanceof View) {
                view = (View) parent;
            }
            else {
                view = null;
            }
        }
        // Same upward walk as above, this time looking for the nearest LifecycleOwner tag.
        LifecycleOwner lifecycleOwner = null;
        View view2 = this;
        while (view2 != null) {
            Object tag = view2.getTag(R.id.view_tree_lifecycle_owner);
            LifecycleOwner owner;
            if (tag instanceof LifecycleOwner) {
                owner = (LifecycleOwner) tag;
            }
            else {
                owner = null;
            }
            if (owner != null) {
                lifecycleOwner = owner;
                break;
            }
            ViewParent parent = view2.getParent();
            if (parent == null) {
                Object disjointParent = view2.getTag(R.id.view_tree_disjoint_parent);
                if (disjointParent instanceof ViewParent) {
                    parent = (ViewParent) disjointParent;
                }
                else {
                    parent = null;
                }
            }
            if (parent instanceof View) {
                view2 = (View) parent;
            }
            else {
                view2 = null;
            }
        }
        // Any earlier callback is removed first, so calling start again leaves exactly one
        // registered callback.
        if (this.backCallback != null) {
            this.backCallback.remove();
            this.backCallback = null;
        }
        // The callback is only registered when both owners were found; otherwise the view has no
        // back handling.
        if (dispatcherOwner != null && lifecycleOwner != null) {
            this.backCallback = new b.u_2(1, this);
            dispatcherOwner.getOnBackPressedDispatcher().addCallback(lifecycleOwner, this.backCallback);
        }
        final RenderWebpage currentContent2 = this.currentContent;
        if (currentContent2 != null) {
            final RenderListener listener = this.getListener();
            // The listener must be a PlaylistView, or this cast throws.
            if (listener != null) {
                ((PlaylistView)listener).startPlayback(currentContent2.streamId);
            }
        }
    }

    @Override
    public void stop() {
        // Each step checks for null, so calling stop on an idle view or twice in a row is
        // harmless.
        final kotlinx.coroutines.Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.loadJob = null;
        final RenderWebpage currentContent = this.currentContent;
        if (currentContent != null) {
            final RenderListener listener = this.getListener();
            if (listener != null) {
                ((PlaylistView)listener).endPlayback(currentContent.streamId);
            }
        }
        this.currentContent = null;
        final PlaylistView overlayView = this.overlayView;
        this.overlayView = null;
        if (overlayView != null) {
            this.removeView(overlayView);
        }
        // Loading about:blank replaces the current page, which halts its scripts and media while
        // keeping the WebView usable for the next prepare.
        this.webView.loadUrl("about:blank");
        final SnapshotHandle cacheEntry = this.cacheEntry;
        if (cacheEntry != null) {
            cacheEntry.close();
        }
        this.cacheEntry = null;
        ((CacheDebugManager) this.getDebugManager()).clear();
        if (this.backCallback != null) {
            this.backCallback.remove();
            this.backCallback = null;
        }
        this.state = PlayerState.NONE;
    }

    /**
     * Called from prepare for offline items. It points the WebView at the item's cached directory
     * and, for widget URLs, opens a counted snapshot whose handle is stored in cacheEntry.
     */
    public final void loadContent(final WebView view, final RenderWebpage content) {
        try {
            final MediaDownloader inventory = this.getInventory();
            final int streamId = content.streamId;
            // The directory is the inventory content directory plus the stream id, for example
            // contentDirectory/42 for stream 42.
            final File file = kotlin.io.FilesKt.resolve(((ContentSource) inventory).contentDirectory(), String.valueOf(streamId));
            final WidgetSnapshots lock = WidgetSnapshots.lock;
            final boolean widgetUrl = WidgetSnapshots.isWidgetUrl(content.url);
            SnapshotHandle handle;
            found: {
                if (widgetUrl) {
                    final String url = content.url;
                    // Opening the snapshot and updating the shared openCounts map happen under the
                    // same lock, so concurrent loads cannot lose a count.
                    synchronized (lock) {
                        int count = 0;
                        final SnapshotInfo snapshot = lock.openSnapshot(file, url, false);
                        if (snapshot != null) {
                            final String canonicalPath = ((File) snapshot.directory).getCanonicalPath();
                            final LinkedHashMap openCounts = WidgetSnapshots.openCounts;
                            // The count is keyed by canonical path: a path not yet in the map
                            // becomes 1, and a path already at 1 becomes 2.
                            final Integer current = (Integer) openCounts.get(canonicalPath);
                            if (current != null) {
                                count = current;
                            }
                            count++;
                            openCounts.put(canonicalPath, count);
                            handle = new SnapshotHandle(snapshot);
                            break found;
                        }
                    }
                }
                // Reached for non-widget URLs or when openSnapshot returns null, so the
                // WebViewClient gets no snapshot.
                handle = null;
            }
            this.cacheEntry = handle;
            final SnapshotInfo snapshotInfo = handle != null ? handle.file : null;
            // The client gets the item, the snapshot info (possibly null), this view and the
            // content directory.
            view.setWebViewClient(new CacheWebViewClient(content, snapshotInfo, this, file));
            view.setWebChromeClient(new PosterChromeClient(1));
            view.loadUrl(content.url);
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from getCanonicalPath, is rethrown
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the checked
        // cast; the method always throws and never returns.
        throw (T) thrown;
    }
}
