package app.dispatch;

import app.render.JsResultCallback;
import app.render.WebPlayerView;
import render.RenderYoutube;

/**
 * Main-thread task. Kind 23: once the page's player is ready, loads the video through youtube.html's
 * loadVideo(id, seconds, volume) at the view's start position and volume.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final WebPlayerView view;
    public final RenderYoutube content;

    public DispatchTask(int kind, WebPlayerView view, RenderYoutube content) {
        this.kind = kind;
        this.view = view;
        this.content = content;
    }

    @Override
    public final void run() {
        WebPlayerView view = this.view;
        view.evaluateJavascript("loadVideo('" + this.content.videoId + "', " + view.positionSeconds + ", " + view.volumePercent + ")", new JsResultCallback(1));
    }
}
