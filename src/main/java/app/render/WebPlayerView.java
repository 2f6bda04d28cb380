/*
 * Plays RenderYoutube content inside a WebView by loading a bundled HTML page and driving it with
 * script calls. prepare stores the content, position and volume, turns off focus and clicks,
 * configures the WebView, installs the CSS-rewriting and poster clients, exposes this object to
 * the page as Android and loads the page. The page calls back onPlayerReady, onVideoPrepared and
 * onVideoStarted on the bridge thread, and each posts its work to the main thread. start and
 * resume call resumePlayer() in the page, stop blanks the page, and detaching reports the end of
 * playback and destroys the WebView.
 */
package app.render;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.dispatch.DispatchTask;
import playlist.PlaylistView;
import render.Content;
import render.PlaylistLayout;
import render.RenderYoutube;

public final class WebPlayerView extends WebView implements Player, org.koin.core.component.KoinComponent {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set by prepare. The bridge callbacks read its renderId and do nothing while it is null.
     */
    public RenderYoutube content;
    /**
     * Copied from PlaylistLayout.muted. When it is true, prepare sets volumePercent to 0.
     */
    public boolean hasFocusPriority;
    public RenderListener listener;
    /**
     * The flag passed to prepare. ResumePlayerTask kind 0 resumes the page only when it is true.
     */
    public boolean muted;
    /**
     * Whole seconds taken from prepare's millisecond position.
     */
    public long positionSeconds;
    /**
     * Not set by the constructor, so getState returns null until prepare runs.
     */
    public PlayerState state;
    /**
     * The content volume on a 0 to 100 scale, computed in prepare.
     */
    public int volumePercent;

    public WebPlayerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // app.render.Player
    public final void applyPlaylist(PlaylistLayout playlistLayout) {
        this.hasFocusPriority = playlistLayout.muted;
    }

    @Override // app.render.Player
    public final PlayerState getState() {
        return this.state;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener must be a PlaylistView for the cast below.
        RenderYoutube renderYoutube = this.content;
        if (renderYoutube != null) {
            RenderListener listener = getListener();
            if (listener != null) {
                ((PlaylistView) listener).endPlayback(renderYoutube.renderId);
            }
        }
        // destroy releases the WebView's internals, so this view cannot be reused after it is
        // detached.
        destroy();
        this.state = PlayerState.NONE;
        super.onDetachedFromWindow();
    }

    @JavascriptInterface
    public final void onPlayerReady() {
        RenderYoutube renderYoutube = this.content;
        if (renderYoutube != null) {
            // Posted to the main thread because bridge calls arrive on a background thread. The
            // DispatchTask receives this view and the current content.
            post(new DispatchTask(23, this, renderYoutube));
        }
    }

    @JavascriptInterface
    public final void onVideoPrepared() {
        // Posted to the main thread, where ResumePlayerTask kind 0 resumes the page only if muted
        // is set.
        post(new ResumePlayerTask(this, 0));
    }

    @JavascriptInterface
    public final void onVideoStarted() {
        // Runs on the JavaScript bridge thread; the listener is called on the main thread.
        RenderYoutube renderYoutube = this.content;
        if (renderYoutube != null) {
            RenderListener listener = getListener();
            if (listener != null) {
                post(() -> ((PlaylistView) listener).startPlayback(renderYoutube.renderId));
            }
        }
    }

    @Override // app.render.Player
    public final void prepare(Content content, boolean z, long j) {
        RenderYoutube renderYoutube = (RenderYoutube) content;
        this.muted = z;
        // Integer division truncates: 90500 ms becomes 90 s, and 999 ms becomes 0.
        this.positionSeconds = j / 1000;
        this.content = renderYoutube;
        // A volume of 0.75 becomes 75. The cast truncates, so 0.257 becomes 25. hasFocusPriority
        // forces 0.
        this.volumePercent = this.hasFocusPriority ? 0 : (int) (renderYoutube.volume * 100.0f);
        // The view takes no focus and no clicks, so key and touch input go to other views.
        setFocusable(false);
        setClickable(false);
        clearFocus();
        // Enables script, file and content access, DOM storage and autoplay without a user gesture
        // for the bundled player page.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setDomStorageEnabled(true);
        // A fixed desktop browser user-agent string is sent instead of the WebView's own.
        getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        // 2 is WebSettings.LOAD_NO_CACHE, so resources are fetched from the network rather than
        // the cache.
        getSettings().setCacheMode(2);
        // MEASURED_STATE_MASK read as a colour is opaque black, which shows until the page paints.
        setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
        // Exposes this view's @JavascriptInterface methods to page script under the name Android.
        addJavascriptInterface(this, "Android");
        // CssInterceptClient swaps the player stylesheet, and PosterChromeClient mode 3 blanks the
        // video poster.
        setWebViewClient(new CssInterceptClient(this));
        setWebChromeClient(new PosterChromeClient(3));
        InputStream open;
        try {
            // A failed asset open is rethrown unchecked from prepare, and state is left as it was.
            open = getResources().getAssets().open("youtube.html");
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        String html;
        // try-with-resources closes the reader, and the asset stream with it, after the whole file
        // is read as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open, kotlin.text.Charsets.UTF_8), 8192)) {
            html = kotlin.io.TextStreamsKt.readText(reader);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // The page is loaded from a string with an https base URL, which gives its relative URLs
        // and scripts a web origin.
        loadDataWithBaseURL("https://example.com", html, "text/html", "utf-8", null);
        // PREPARED is set as soon as loading is requested, not when the page finishes.
        this.state = PlayerState.PREPARED;
    }

    @Override // app.render.Player
    public final void resume() {
        // Runs resumePlayer() directly on the calling thread, unlike start, which posts it.
        // evaluateJavascript must be called on the UI thread.
        JsResultCallback jsResultCallback = new JsResultCallback(1);
        evaluateJavascript("resumePlayer()", jsResultCallback);
        this.state = PlayerState.PLAYING;
    }

    @Override // app.render.Player
    public final void setListener(RenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override // app.render.Player
    public final void setVisible(boolean z) {
        Player.super.setVisible(z);
    }

    @Override // app.render.Player
    public final void setVolume(float f) {
    }

    @Override // app.render.Player
    public final void start() {
        post(new ResumePlayerTask(this, 1));
        this.state = PlayerState.PLAYING;
    }

    @Override // app.render.Player
    public final void stop() {
        // Unloading the page ends playback. state and content are left as they are.
        loadUrl("about:blank");
    }

    public RenderListener getListener() {
        return this.listener;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
