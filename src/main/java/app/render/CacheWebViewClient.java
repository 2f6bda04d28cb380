package app.render;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import widget.cache.SnapshotEntry;
import widget.cache.WidgetSnapshots;
import fg.Intrinsics;
import kd.SnapshotCache;
import media.integrity.ContentFile;
import media.integrity.Fingerprint;
import media.integrity.OpenFile;
import media.integrity.ReceiptFiles;
import pf.Pair;
import app.logging2.WebUtils;
import http.HttpUtils;
import render.RenderWebpage;

/**
 * Widget pages are served only from the snapshot cache; every other page is served from local
 * files in the content directory.
 */
public final class CacheWebViewClient extends WebViewClient {
   public final RenderWebpage webpage;
   public final SnapshotCache cache;
   public final RenderWebpageView host;
   public final File directory;

   public CacheWebViewClient(RenderWebpage webpage, SnapshotCache cache, RenderWebpageView host, File directory) {
      super();
      this.webpage = webpage;
      this.cache = cache;
      this.host = host;
      this.directory = directory;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      Intrinsics.b(url, "about:blank");
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Intrinsics.f(view, "view");
      // The blank page is skipped. The volume is read from the host once per page start, so later
      // changes apply only on the next load.
      if (Intrinsics.b(url, "about:blank")) {
         return;
      }

      // Applies the view's volume to all media elements, including ones added later
      view.evaluateJavascript(ng.p_2.J("\njavascript:(function() {\n    function muteMedia() {\n        var mediaElements = document.querySelectorAll('audio, video');\n        for (var i = 0; i < mediaElements.length; i++) {\n            mediaElements[i].volume = " + this.host.mediaVolume + ";\n        }\n    }\n    muteMedia();\n    window.addEventListener('DOMContentLoaded', muteMedia);\n    var observer = new MutationObserver(muteMedia);\n    var config = { childList: true, subtree: true };\n    if (document.documentElement) {\n        observer.observe(document.documentElement, config);\n    } else {\n        window.addEventListener('DOMContentLoaded', function() {\n            observer.observe(document.documentElement, config);\n        });\n    }\n})();\n    "), null);
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      Intrinsics.f(view, "view");
      Intrinsics.f(request, "request");
      // For widget pages no request reaches the network. Non-http(s) URLs return null to the
      // WebView; the rest get the cached body or an empty response.
      if (WidgetSnapshots.isWidgetUrl(this.webpage.url)) {
         Collection schemes = qf.j_2.j0(new String[]{"http", "https"});
         String scheme = request.getUrl().getScheme();
         SnapshotEntry entry = null;
         String normalizedScheme;
         if (scheme != null) {
            normalizedScheme = scheme.toLowerCase(Locale.ROOT);
            Intrinsics.e(normalizedScheme, "toLowerCase(...)");
         } else {
            normalizedScheme = null;
         }

         // A null scheme is not in the set, so it also returns null.
         if (!schemes.contains(normalizedScheme)) {
            return null;
         }

         SnapshotCache cache = this.cache;
         // Only GET is served from cache. Other methods, or no cache, get an empty response.
         if (cache != null && Intrinsics.b(request.getMethod(), "GET")) {
            WebResourceResponse response;
            try {
               String url = request.getUrl().toString();
               Intrinsics.e(url, "toString(...)");
               try {
                  // A failed lookup counts as a cache miss.
                  entry = (SnapshotEntry)((LinkedHashMap)cache.entries).get(WidgetSnapshots.cacheKey(url));
               } catch (Exception ignored) {
               }

               if (entry == null) {
                  response = HttpUtils.emptyResponse();
               } else {
                  ContentFile file = WidgetSnapshots.snapshotCacheEntryFiles((File)cache.directory, url);
                  // The whole cached file is hashed on every request.
                  Fingerprint fingerprint = ReceiptFiles.sha256Of(file.file);
                  // Serve the cached body only if it still matches the recorded size and hash
                  if (fingerprint.sizeBytes == entry.sizeBytes && Intrinsics.b(fingerprint.sha256, entry.sha256)) {
                     OpenFile opened = file.open();
                     if (opened == null) {
                        response = HttpUtils.emptyResponse();
                     } else if (!opened.mimeType.equals(entry.mimeType)) {
                        // Closed before the empty response so the opened file is not left open.
                        opened.close();
                        response = HttpUtils.emptyResponse();
                     } else {
                        String mimeType = entry.mimeType;
                        Map headers = entry.headers;
                        Pair[] extraHeaders = new Pair[]{new Pair("Access-Control-Allow-Origin", "*"), new Pair("Cache-Control", "no-store")};
                        int capacity = qf.u_2.O(2);
                        LinkedHashMap extra = new LinkedHashMap<>(capacity);
                        qf.u_2.Q(extra, extraHeaders);
                        // Added headers go in after the cached ones and replace same-named keys.
                        // Keys match case-sensitively, so a cached "cache-control" is kept
                        // alongside "Cache-Control".
                        AbstractMap allHeaders = new LinkedHashMap<>(headers);
                        allHeaders.putAll(extra);
                        FileInputStream stream = opened.stream;
                        // The stream goes to the response and is not closed here.
                        response = new WebResourceResponse(mimeType, "utf-8", 200, "OK", allHeaders, stream);
                     }
                  } else {
                     response = HttpUtils.emptyResponse();
                  }
               }
            } catch (Exception e) {
               // Any failure becomes an empty response rather than an exception to the WebView.
               response = HttpUtils.emptyResponse();
            }

            return response;
         }

         return HttpUtils.emptyResponse();
      }

      return WebUtils.interceptLocal(RenderWebpageView.localContentOf(this.host), this.directory, request);
   }
}
