package app.dispatch;

import app.logs.LogsBinding;
import adb2.AdbConnection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import databinding.StatusBinding;
import app.home.MenuFragment;
import app.telemetry2.LogUtil;
import app.render.RenderWebpageView;

import java.util.Collection;
import java.util.Locale;

import ua.callalin.stream.renderer.debug.DebugView;

/**
 * Runs one of the app's actions chosen by kind, casting target to the type that branch expects. A
 * kind/target mismatch fails with ClassCastException at run time, which is rethrown unchanged. Any
 * other kind does nothing.
 */
public final class TaskRunner implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * Fixes kind to 22, the DebugView branch of run().
     */
    public TaskRunner(DebugView debugView) {
        this.kind = 22;
        this.target = debugView;
    }

    /**
     * kind must select the branch whose cast matches target's type.
     */
    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 3:
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = ((StatusBinding) ((MenuFragment) this.target).getBinding()).list.findViewHolderForAdapterPosition(0);
                    View itemView;
                    // With no holder at position 0, such as an empty list, focus is left
                    // unchanged.
                    if (holder == null || (itemView = holder.itemView) == null) {
                        return;
                    }
                    itemView.requestFocus();
                    return;
                case 11:
                    ((app.refresh.RefreshTask) this.target).host.refresh();
                    return;
                case 16:
                    playlist.RenderFragment renderFragment = (playlist.RenderFragment) this.target;
                    playlist.RenderLayoutView layoutView = renderFragment.getLayoutView();
                    if (layoutView != null) {
                        int defaultFlag = playlist.RenderLayoutView.DEFAULT_FLAG;
                        Collection collection = layoutView.playlists.entrySet();
                        app.capture.DispatchFunction dispatchFunction = new app.capture.DispatchFunction(2, layoutView, true);
                        collection.removeIf(new playlist.ConditionPredicate(0, dispatchFunction));
                    }
                    // Logged whether or not a layout view was present.
                    LogUtil.infoWithTag("RenderFragment", "clearLayout");
                    return;
                case 20:
                    RenderWebpageView renderWebpageView = (RenderWebpageView) this.target;
                    playlist.PlaylistView overlay = renderWebpageView.overlayView;
                    // The field is cleared before removal, so a repeated run finds null and does
                    // nothing.
                    renderWebpageView.overlayView = null;
                    if (overlay != null) {
                        renderWebpageView.removeView(overlay);
                        return;
                    }
                    return;
                case 22:
                    DebugView debugView = (DebugView) this.target;
                    int defaultStyle = DebugView.DEFAULT_STYLE;
                    debugView.topRightLayout.removeAllViews();
                    return;
                case 26:
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                    return;
                case 27:
                    AdbConnection connection = (AdbConnection) this.target;
                    // The flag is set before the socket is closed, so code that sees the close can
                    // already read deadlineExceeded as true.
                    connection.deadlineExceeded.set(true);
                    connection.socket.close();
                    return;
                case 28:
                    ((app.graph.GraphHelper) this.target).refresh();
                    return;
                default:
                    LogsBinding logsBinding = (LogsBinding) this.target;
                    ((app.executorimpl.SerialExecutor) ((app.executor.TaskExecutor) logsBinding.taskExecutor)).execute(new app.logtasks.LogsFlushTask(1, logsBinding));
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrown without wrapping so callers see the original exception type.
            throw rethrow(throwable);
        }
    }

    public TaskRunner(int kind, Object owner, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
