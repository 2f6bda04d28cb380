/*
 * Value callback for evaluateJavascript calls whose result is not needed. Mode 0 returns at once,
 * and every other mode reads DEFAULT_FLAG and returns, so the script result is dropped in each
 * case.
 */
package app.render;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
    public final int mode;

    public JsResultCallback(int i) {
        this.mode = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (this.mode) {
            case 0:
                return;
            default:
                int flag = WebPlayerView.DEFAULT_FLAG;
                return;
        }
    }
}
