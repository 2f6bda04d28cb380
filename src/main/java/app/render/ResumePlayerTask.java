/*
 * Runnable posted by WebPlayerView that calls the page's resumePlayer() script. Kind 0, posted
 * when the page reports a prepared video, resumes only if the view was prepared with muted set;
 * any other kind, posted by start, resumes unconditionally. Each run discards the script result
 * through JsResultCallback mode 1.
 */
package app.render;

public final class ResumePlayerTask implements Runnable {
    public final int kind;
    public final WebPlayerView view;
    public ResumePlayerTask(WebPlayerView webPlayerView, int i) {
        this.kind = i;
        this.view = webPlayerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebPlayerView webPlayerView = this.view;
                if (webPlayerView.muted) {
                    JsResultCallback jsResultCallback = new JsResultCallback(1);
                    webPlayerView.evaluateJavascript("resumePlayer()", jsResultCallback);
                    return;
                }
                return;
            default:
                JsResultCallback jsResultCallback2 = new JsResultCallback(1);
                this.view.evaluateJavascript("resumePlayer()", jsResultCallback2);
                return;
        }
    }
}
