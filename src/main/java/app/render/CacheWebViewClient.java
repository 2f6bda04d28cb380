/*
 * Serves WebView resource requests for a rendered webpage from local storage, and sets the volume
 * of the page's media each time a page starts. For widget pages, each http or https GET is
 * answered from the snapshot held in cache. The entry stored under the canonical URL supplies
 * size, hash, MIME type and headers, and the stored body is returned only when all of them still
 * agree. Every other widget request gets an unavailable response. Pages that are not widgets are
 * handed to WebUtils.cachedResponse with the host's inventory and this client's directory.
 */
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
import kotlin.jvm.internal.Intrinsics;
import snapshot.SnapshotInfo;
import media.integrity.ContentFile;
import media.integrity.Fingerprint;
import media.integrity.OpenFile;
import media.integrity.ReceiptFiles;
import kotlin.Pair;
import app.logging2.WebUtils;
import http.HttpUtilsKt;
import render.RenderWebpage;

public final class CacheWebViewClient extends WebViewClient {
   public final RenderWebpage webpage;
   /**
    * May be null; then every http or https request from a widget page gets the unavailable
    * response.
    */
   public final SnapshotInfo cache;
   public final RenderWebpageView host;
   /**
    * Used only for pages that are not widgets, as the lookup directory for
    * WebUtils.cachedResponse.
    */
   public final File directory;

   public CacheWebViewClient(RenderWebpage webpage, SnapshotInfo cache, RenderWebpageView host, File directory) {
      super();
      this.webpage = webpage;
      this.cache = cache;
      this.host = host;
      this.directory = directory;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      Intrinsics.areEqual(url, "about:blank");
   }

   /**
    * The volume is copied into the script text once per page start, so a later change to
    * host.volume reaches already loaded media only when the next page starts.
    */
   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Intrinsics.checkNotNullParameter(view, "view");
      if (Intrinsics.areEqual(url, "about:blank")) {
         return;
      }

      // Applies the view's volume to all media elements, including ones added later
      view.evaluateJavascript(kotlin.text.StringsKt.trimIndent("\njavascript:(function() {\n    function muteMedia() {\n        var mediaElements = document.querySelectorAll('audio, video');\n        for (var i = 0; i < mediaElements.length; i++) {\n            mediaElements[i].volume = " + this.host.volume + ";\n        }\n    }\n    muteMedia();\n    window.addEventListener('DOMContentLoaded', muteMedia);\n    var observer = new MutationObserver(muteMedia);\n    var config = { childList: true, subtree: true };\n    if (document.documentElement) {\n        observer.observe(document.documentElement, config);\n    } else {\n        window.addEventListener('DOMContentLoaded', function() {\n            observer.observe(document.documentElement, config);\n        });\n    }\n})();\n    "), null);
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      if (WidgetSnapshots.isWidgetUrl(this.webpage.url)) {
         // Returning null for other schemes lets the WebView load them itself; only http and https
         // are answered from the snapshot.
         Collection schemes = kotlin.collections.ArraysKt.toSet(new String[]{"http", "https"});
         String scheme = request.getUrl().getScheme();
         SnapshotEntry entry = null;
         String normalizedScheme;
         if (scheme != null) {
            // Locale.ROOT keeps the match independent of the device language, so "HTTPS" becomes
            // "https" and is found in the set; a null scheme stays null and is not.
            normalizedScheme = scheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(normalizedScheme, "toLowerCase(...)");
         } else {
            normalizedScheme = null;
         }

         if (!schemes.contains(normalizedScheme)) {
            return null;
         }

         SnapshotInfo cache = this.cache;
         // Non-GET requests and a missing snapshot fall to the unavailable response below rather
         // than reaching the network.
         if (cache != null && Intrinsics.areEqual(request.getMethod(), "GET")) {
            WebResourceResponse response;
            try {
               String url = request.getUrl().toString();
               Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
               try {
                  // A failed lookup is swallowed and leaves entry null, which ends in the
                  // unavailable response.
                  entry = (SnapshotEntry)((LinkedHashMap)cache.entries).get(WidgetSnapshots.canonicalUrl(url));
               } catch (Exception ignored) {
               }

               if (entry == null) {
                  response = HttpUtilsKt.unavailableResponse();
               } else {
                  ContentFile file = WidgetSnapshots.entryFiles((File)cache.directory, url);
                  Fingerprint fingerprint = ReceiptFiles.computeFingerprint(file.file);
                  // Serve the cached body only if it still matches the recorded size and hash
                  if (fingerprint.size == entry.size && Intrinsics.areEqual(fingerprint.sha256, entry.sha256)) {
                     OpenFile opened = file.open();
                     if (opened == null) {
                        response = HttpUtilsKt.unavailableResponse();
                     } else if (!opened.contentType.equals(entry.mime)) {
                        opened.close();
                        response = HttpUtilsKt.unavailableResponse();
                     } else {
                        String mimeType = entry.mime;
                        Map headers = entry.headers;
                        Pair[] extraHeaders = new Pair[]{new Pair("Access-Control-Allow-Origin", "*"), new Pair("Cache-Control", "no-store")};
                        int capacity = kotlin.collections.MapsKt.mapCapacity(2);
                        LinkedHashMap extra = new LinkedHashMap<>(capacity);
                        kotlin.collections.MapsKt.putAll(extra, extraHeaders);
                        AbstractMap allHeaders = new LinkedHashMap<>(headers);
                        // Added after the recorded headers, so the permissive origin and no-store
                        // values replace any recorded header with exactly the same key.
                        allHeaders.putAll(extra);
                        FileInputStream stream = opened.stream;
                        // The stream is not closed here; it is handed to the response for the
                        // WebView to read. Charset is always utf-8 and status always 200.
                        response = new WebResourceResponse(mimeType, "utf-8", 200, "OK", allHeaders, stream);
                     }
                  } else {
                     response = HttpUtilsKt.unavailableResponse();
                  }
               }
            } catch (Exception e) {
               // Any failure while resolving, hashing or opening yields the unavailable response
               // instead of escaping the WebView callback.
               response = HttpUtilsKt.unavailableResponse();
            }

            return response;
         }

         return HttpUtilsKt.unavailableResponse();
      }

      return WebUtils.cachedResponse(RenderWebpageView.inventoryOf(this.host), this.directory, request);
   }
}
