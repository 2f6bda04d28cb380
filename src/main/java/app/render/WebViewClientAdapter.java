/*
 * WebViewClient shared by two kinds of web view and switched by mode. In mode 0 the owner is a
 * RenderElevatorView and extra a cache directory: each page start injects a script that sets media
 * volume, each page finish restarts the view's playlist coroutine, and requests are answered
 * through WebUtils.cachedResponse. In other modes the owner is a CancellableContinuation and extra
 * a RenderWebpageView: page start injects the same volume script, and the continuation is resumed
 * once, with true on page finish or false on a main-frame load or HTTP error.
 */
package app.render;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import app.logging2.WebUtils;
import app.telemetry2.LogUtil;

public final class WebViewClientAdapter extends WebViewClient {
    public final Object extra;
    public final int mode;
    public final Object owner;

    public WebViewClientAdapter(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                RenderElevatorView renderElevatorView = (RenderElevatorView) this.owner;
                kotlinx.coroutines.Job jobHandle = renderElevatorView.player;
                // Cancelling the Job from the previous page load first keeps only one set of floor
                // scripts per page. A null Job means this is the first load.
                if (jobHandle != null) {
                    jobHandle.cancel((java.util.concurrent.CancellationException) null);
                }
                // The Job returned from qg.a0_2.v for a mode-1 PlaylistCoroutine on the view's
                // scope is stored so the next reload can cancel it.
                renderElevatorView.player = qg.a0_2.v(renderElevatorView.scope, null, new PlaylistCoroutine(renderElevatorView, null, 1), 3);
                return;
            default:
                LogUtil.infoWithTag("RenderWebpageView", "onPageFinished");
                kotlinx.coroutines.CancellableContinuation cancellableContinuation = (kotlinx.coroutines.CancellableContinuation) this.owner;
                // The isActive check stops the continuation from being resumed twice, which would
                // throw, when an error has already resumed it or it was cancelled.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                RenderElevatorView renderElevatorView = (RenderElevatorView) this.owner;
                // The script sets every audio and video element's volume now, again on
                // DOMContentLoaded, and on each DOM change seen by a MutationObserver on the
                // document root; when that root does not exist yet, it waits for DOMContentLoaded.
                // A volume of 0.5 produces mediaElements[i].volume = 0.5.
                renderElevatorView.evaluateJavascript(kotlin.text.StringsKt.trimIndent("\njavascript:(function() {\n    function muteMedia() {\n        var mediaElements = document.querySelectorAll('audio, video');\n        for (var i = 0; i < mediaElements.length; i++) {\n            mediaElements[i].volume = " + renderElevatorView.volume + ";\n        }\n    }\n    muteMedia();\n    window.addEventListener('DOMContentLoaded', muteMedia);\n    var observer = new MutationObserver(muteMedia);\n    var config = { childList: true, subtree: true };\n    if (document.documentElement) {\n        observer.observe(document.documentElement, config);\n    } else {\n        window.addEventListener('DOMContentLoaded', function() {\n            observer.observe(document.documentElement, config);\n        });\n    }\n})();\n    "), null);
                return;
            default:
                LogUtil.infoWithTag("RenderWebpageView", "Apply page volume");
                // Same script, with the volume taken from the RenderWebpageView in extra and run
                // on the WebView passed in rather than on the owner.
                webView.evaluateJavascript(kotlin.text.StringsKt.trimIndent("\njavascript:(function() {\n    function muteMedia() {\n        var mediaElements = document.querySelectorAll('audio, video');\n        for (var i = 0; i < mediaElements.length; i++) {\n            mediaElements[i].volume = " + ((RenderWebpageView) this.extra).volume + ";\n        }\n    }\n    muteMedia();\n    window.addEventListener('DOMContentLoaded', muteMedia);\n    var observer = new MutationObserver(muteMedia);\n    var config = { childList: true, subtree: true };\n    if (document.documentElement) {\n        observer.observe(document.documentElement, config);\n    } else {\n        window.addEventListener('DOMContentLoaded', function() {\n            observer.observe(document.documentElement, config);\n        });\n    }\n})();\n    "), null);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 1:
                kotlinx.coroutines.CancellableContinuation cancellableContinuation = (kotlinx.coroutines.CancellableContinuation) this.owner;
                LogUtil.infoWithTag("RenderWebpageView", "onReceivedError main=" + webResourceRequest.isForMainFrame() + ", code=" + webResourceError.getErrorCode() + ", desc=" + ((Object) webResourceError.getDescription()));
                // Errors in subresources are only logged. Only a main-frame failure ends the wait
                // with false.
                if (webResourceRequest.isForMainFrame() && cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(Boolean.FALSE);
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.mode) {
            case 1:
                kotlinx.coroutines.CancellableContinuation cancellableContinuation = (kotlinx.coroutines.CancellableContinuation) this.owner;
                LogUtil.infoWithTag("RenderWebpageView", "onReceivedHttpError main=" + webResourceRequest.isForMainFrame() + ", code=" + webResourceResponse.getStatusCode());
                // For example, a 404 on an image is only logged, while a 404 on the page itself
                // resumes with false.
                if (webResourceRequest.isForMainFrame() && cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(Boolean.FALSE);
                    return;
                }
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                Object o = this.extra;
                // Runs on the WebView's request thread. The view's inventory, the cache directory
                // in extra and the request are passed on, and the result is returned as it is.
                return WebUtils.cachedResponse(RenderElevatorView.inventoryOf((RenderElevatorView) this.owner), (File) o, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}
