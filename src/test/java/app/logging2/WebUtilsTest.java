/*
 * Checks WebUtils.cachedResponse, which answers a WebView request from files in a cache folder. A
 * hit comes back with a MIME type, an encoding and an open CORS header. A miss returns null so
 * that WebView loads the page itself. A file whose type side file is not valid returns null and
 * marks the folder incomplete. The small helpers compareNullable and toUpperAscii are checked as
 * well.
 */
package app.logging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import fl.ContentSource;
import media.integrity.ContentFile;
import widget.cache.MediaDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Maps a URL to the file named by its last path segment, with a "_type" side file. */
    static final class Inventory implements MediaDownloader, ContentSource {
        @Override
        public ContentFile run(File dir, URL url) {
            // For a path ending in /x/app.css this yields app.css, and its type side file is
            // app.css_type.
            String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
            return new ContentFile(new File(dir, name), new File(dir, name + "_type"));
        }

        @Override
        public File contentDirectory() {
            return null;
        }
    }

    static WebResourceRequest get(String url) {
        // Only the members the test needs are given; each request is a plain GET with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void servesCachedGetWithMimeFromExtensionAndCorsHeader() throws Exception {
        File dir = tmp.getRoot();
        Files.write(new File(dir, "app.css").toPath(), "b{}".getBytes(StandardCharsets.UTF_8));
        // The scheme is upper case and no app.css_type file exists, yet the file is served with
        // its type taken from the .css extension.
        WebResourceResponse response = WebUtils.cachedResponse(new Inventory(), dir, get("HTTPS://example.com/x/app.css"));
        assertEquals("text/css", response.getMimeType());
        assertEquals("utf-8", response.getEncoding());
        assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("b{}", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
        // The stream is closed so the file handle is released before the temporary folder is
        // deleted.
        response.getData().close();
    }

    @Test
    public void missFallsBackToWebView() {
        File dir = tmp.getRoot();
        assertNull(WebUtils.cachedResponse(new Inventory(), dir, get("https://example.com/page")));
        // A plain miss does not create the incomplete marker.
        assertTrue(!new File(dir, ".nx-web-incomplete").exists());
    }

    @Test
    public void fileWithoutValidTypeMarksCacheIncomplete() throws Exception {
        File dir = tmp.getRoot();
        Files.write(new File(dir, "page").toPath(), new byte[] {1});
        Files.write(new File(dir, "page_type").toPath(), "not a type".getBytes(StandardCharsets.UTF_8));
        assertNull(WebUtils.cachedResponse(new Inventory(), dir, get("https://example.com/page")));
        // The marker is one byte long, the same marker file that ensureWebCacheDir writes in
        // HelpersTest.
        assertEquals(1, new File(dir, ".nx-web-incomplete").length());
    }

    @Test
    public void compareNullableSortsNullFirst() {
        // null orders before any number, and two nulls compare equal.
        assertTrue(WebUtils.compareNullable(null, 2412) < 0);
        assertTrue(WebUtils.compareNullable(5180, null) > 0);
        assertEquals(0, WebUtils.compareNullable(null, null));
    }

    @Test
    public void toUpperAsciiLeavesNonAsciiAlone() {
        // Only ASCII letters change; the non-ASCII letter at the end stays lower case.
        assertEquals("DE\u00e7", WebUtils.toUpperAscii("de\u00e7"));
    }
}
