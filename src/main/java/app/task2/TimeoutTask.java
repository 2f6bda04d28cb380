/*
 * Channel timeout handler that arms itself when a channel operation succeeds. It schedules itself
 * on the channel's event loop for getTimeoutMillis() ms. When it fires, it uses the stored context
 * f to send createResponse() with the label if the channel is active, and otherwise passes the
 * label to q_2.u.
 */
package app.task2;

import fe.f0_2;
import fe.k0_2;
import fe.p0_2;
import fe.t0_2;
import fe.x0_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pe.f1_2;
import pe.f_2;
import pe.g1_2;
import pe.h0_2;

import x3.q_2;

public abstract class TimeoutTask extends z9.b_2 implements Runnable, t0_2 {
    public f1_2 timeoutFuture;

    public void scheduleTimeout(x0_2 ctx) {
        k0_2 ch = ((f0_2) ctx).channel();
        long timeout = getTimeoutMillis();
        // A timeout of zero or less schedules nothing, leaving timeoutFuture unchanged.
        if (timeout > 0) {
            this.timeoutFuture = ((f_2) ch.eventLoop()).schedule(this, timeout, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancelTimeout() {
        f1_2 future = this.timeoutFuture;
        if (future != null) {
            ((g1_2) future).cancel(false);
            // Clearing the future makes repeat calls no-ops; cancel(false) does not interrupt a
            // run already in progress.
            this.timeoutFuture = null;
        }
    }

    @Override
    public final void run() {
        x0_2 ctxCopy = this.f;
        if (ctxCopy != null) {
            k0_2 ch = ((f0_2) ctxCopy).channel();
            if (ch.isActive()) {
                q_2.F(ch, createResponse(), getTimeoutLabel());
            } else {
                q_2.u(ch, getTimeoutLabel());
            }
        }
    }

    public abstract rb.b_2 createResponse();

    public abstract long getTimeoutMillis();

    public abstract String getTimeoutLabel();

    @Override
    public final void operationComplete(h0_2 future) {
        h0_2 channelFuture = (p0_2) future;
        // Nothing happens once f is null; IOException failures are dropped without arming the
        // timeout, and other failures go to exceptionCaught.
        if (this.f != null) {
            Throwable cause = channelFuture.cause();
            if (cause == null) {
                scheduleTimeout(this.f);
            } else if (!(cause instanceof IOException)) {
                exceptionCaught(this.f, cause);
            }
        }
    }
}
