/*
 * Replaces the player stylesheet inside the WebPlayerView page. Any request whose URL path ends in
 * /www-player.css is answered with the bundled rewrite.css asset as UTF-8 CSS, and every other
 * request takes the default WebViewClient path.
 */
package app.render;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

public final class CssInterceptClient extends WebViewClient {
    public final WebPlayerView webView;
    public CssInterceptClient(WebPlayerView webPlayerView) {
        this.webView = webPlayerView;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String path = webResourceRequest.getUrl().getPath();
        boolean contains = false;
        // The match is case-sensitive, and a request with a null path never matches.
        if (path != null && kotlin.text.StringsKt.endsWith(path, "/www-player.css", false)) {
            contains = true;
        }
        if (contains) {
            try {
                // A fresh asset stream is opened for each matching request and handed to the
                // response for the WebView to read.
                return new WebResourceResponse("text/css", "utf-8", this.webView.getResources().getAssets().open("rewrite.css"));
            } catch (IOException e) {
                // A missing asset surfaces as an undeclared IOException on the WebView's request
                // thread instead of an empty response.
                throw sneakyThrow(e);
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
