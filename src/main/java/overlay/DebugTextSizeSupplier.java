/*
 * Produces a text size in pixels on demand through a(), converting from sp with the host view's
 * current display metrics.
 */
package overlay;

import android.util.TypedValue;

import eg.a_2;

import ua.callalin.stream.renderer.debug.DebugView;

// Supplies a text size in pixels: 24sp for mode 0, 18sp otherwise.
public final class DebugTextSizeSupplier implements a_2 {
    public final DebugView view;

    /**
     * Any non-zero mode takes the 18sp branch.
     */
    public DebugTextSizeSupplier(DebugView debugView, int mode) {
        this.mode = mode;
        this.view = debugView;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                DebugView debugView = this.view;
                int style = DebugView.DEFAULT_STYLE;
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP; at density 2 and default font scale, 24sp
                // gives 48 pixels.
                return Float.valueOf(TypedValue.applyDimension(2, 24.0f, debugView.getResources().getDisplayMetrics()));
            default:
                DebugView hostView = this.view;
                int fallbackStyle = DebugView.DEFAULT_STYLE;
                return Float.valueOf(TypedValue.applyDimension(2, 18.0f, hostView.getResources().getDisplayMetrics()));
        }
    }

    public final int mode;
}
