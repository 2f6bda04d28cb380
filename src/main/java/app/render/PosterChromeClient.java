/*
 * Chrome client whose mode 3 replaces the WebView's default video poster with a blank 1×1
 * ARGB_8888 bitmap, so no placeholder image appears before a video draws. Other modes keep the
 * platform default.
 */
package app.render;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class PosterChromeClient extends WebChromeClient {
    public final int mode;
    public PosterChromeClient(int i) {
        this.mode = i;
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        switch (this.mode) {
            case 3:
                Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                return createBitmap;
            default:
                return super.getDefaultVideoPoster();
        }
    }
}
