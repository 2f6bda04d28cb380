/*
 * Runnable that carries four untyped arguments plus a kind selector, so one class can post two
 * unrelated jobs. With kind 0 it updates a text row in one of the four corner layouts of a
 * DebugView, first creating rows up to the requested index. Any other kind runs one step of a
 * network-dependent job for a request and attempt number, then always runs a completion callback.
 */
package overlay;

import a2.f1_2;

import a7.f_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import errors.InvalidArgumentException;

import fg.k_2;

import playback.o_2;

import m5.i_2;

import screen.ScreenCorner;

import t5.g_2;

import ua.callalin.stream.renderer.debug.DebugView;

public final class DebugViewTask implements Runnable {
    /**
     * The runtime type and meaning of these four fields depend on kind; a mismatch fails with
     * ClassCastException in run.
     */
    public final Object primary;
    public final Object secondary;
    public final int position;
    public final Object extra;

    public DebugViewTask(Object primary, Object secondary, int position, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Sets the text of the label at the given row of a corner layout, adding rows as needed.
                ScreenCorner corner = (ScreenCorner) this.primary;
                DebugView debugView = (DebugView) this.secondary;
                int index = this.position;
                String text = (String) this.extra;
                int style = DebugView.DEFAULT_STYLE;
                LinearLayout linearLayout;
                // Corner ordinals 0 to 3 select top-left, top-right, bottom-left and bottom-right;
                // any other value throws InvalidArgumentException(7).
                switch (corner.ordinal()) {
                    case 0:
                        linearLayout = debugView.topLeftLayout;
                        break;
                    case 1:
                        linearLayout = debugView.topRightLayout;
                        break;
                    case 2:
                        linearLayout = debugView.bottomLeftLayout;
                        break;
                    case 3:
                        linearLayout = debugView.bottomRightLayout;
                        break;
                    default:
                        throw new InvalidArgumentException(7);
                }
                DebugView host = (DebugView) this.secondary;
                LinearLayout layout = linearLayout;
                int count = layout.getChildCount();
                // Adds rows at positions count through index inclusive: with 2 children and index
                // 4 it adds rows 2, 3 and 4, so getChildAt(index) then exists.
                if (count <= index) {
                    while (true) {
                        host.addTextView(layout, corner, count);
                        if (count == index) {
                            break;
                        } else {
                            count++;
                        }
                    }
                }
                View view = layout.getChildAt(index);
                OutlinedLabel outlinedLabel = view instanceof OutlinedLabel ? (OutlinedLabel) view : null;
                // A child that is not an OutlinedLabel gets a new addTextView call at this index,
                // and that result receives the text.
                if (outlinedLabel == null) {
                    outlinedLabel = host.addTextView(layout, corner, index);
                }
                k_2.f(text, "text");
                // Writing the field does not redraw, so invalidate is needed for the new text to
                // appear.
                outlinedLabel.text = text;
                outlinedLabel.invalidate();
                return;
            default:
                // Runs the upload when a network is connected, otherwise hands it to the executor; reschedules on failure.
                f_2 job = (f_2) this.primary;
                i_2 request = (i_2) this.secondary;
                int attempt = this.position;
                Runnable runnable = (Runnable) this.extra;
                u5.c_2 executor = (u5.c_2) job.k;
                // The G submission and the connectivity check both sit inside the try, so a u5.a_2
                // from either passes attempt + 1 to job.i.M; for example, attempt 2 becomes 3.
                try {
                    ((g_2) executor).G(new f1_2(29, (t5.d_2) job.h_2));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) job.f).getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null active network, as when none exists, takes the same path as a
                    // disconnected one.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((g_2) executor).G(new o_2(job, request, attempt));
                    } else {
                        job.c(request, attempt);
                    }
                } catch (u5.a_2 e) {
                    ((ed.c_2) job.i).M(request, attempt + 1, false);
                } finally {
                    // runnable runs on every path, including exceptions this catch does not
                    // handle.
                    runnable.run();
                }
                return;
        }
    }

    public final int kind;
}
