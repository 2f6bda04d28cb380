/*
 * Runnable whose work is picked by kind. Kind 0 moves a PlaylistAdapter's selection and reports
 * both affected rows. Kind 1 sends a fixed event through a session's dispatcher. Any other kind
 * wraps value in an s_2 request and hands it to the core's H queue, on that queue's looper thread.
 * target is cast to the type the kind expects, so a mismatch throws ClassCastException.
 */
package app.playlist;

import android.os.Looper;

import i1.g0_2;
import i1.j0_2;
import playback.l0_2;
import playback.s_2;
import playback.y_2;
import w3.i0_2;
import x3.q_2;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredAction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Always produces kind 1; the boolean is ignored.
     */
    public DeferredAction(l0_2 session, int value, boolean flag) {
        this.kind = 1;
        this.target = session;
        this.value = value;
    }

    @Override
    public void run() {
        int localValue = this.value;
        Object self = this.target;

        switch (kind) {
            case 0: {
                PlaylistAdapter adapter = (PlaylistAdapter) self;
                int oldPosition = adapter.selectedPosition;

                adapter.selectedPosition = localValue;
                i0_2 notifier = adapter.a;

                notifier.d(localValue, 1);

                // -1 means there was no earlier selection, so only the new row is reported. For
                // example, moving from 2 to 5 calls d(5, 1) and then d(2, 1).
                if (oldPosition >= 0) notifier.d(oldPosition, 1);
                return;
            }
            case 1: {
                l0_2 session = (l0_2) self;
                n1.g_2 dispatcher = session.B;

                int track = session.f[localValue].a.g;

                dispatcher.y(dispatcher.w(), 1033, new n1.d_2(14));
                return;
            }
            default: {
                y_2 core = ((h2.i0_2) self).b;
                String info = j0_2.a_3;
                i1.c_2 retryQueue = core.a.H;

                s_2 seekRequest = new s_2(localValue, 1);

                // The argument is whether this thread's looper is the one behind retryQueue.c, so
                // the steps below expect to run on that thread.
                q_2.t(Looper.myLooper() == ((g0_2) retryQueue.c).a.getLooper());

                retryQueue.a++;
                retryQueue.t(new a0.j_2(12, retryQueue, seekRequest));

                Integer valueOf = (Integer) retryQueue.e;
                retryQueue.z(localValue);
                return;
            }
        }
    }
}
