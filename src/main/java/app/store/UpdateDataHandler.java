/*
 * A one-argument callback with two jobs. Kind 0 is a file-change listener that signals a channel
 * when the watched file's name arrives. Any other kind runs when a scope completes: it runs the
 * close handler, closes the update queue and fails every queued update.
 */
package app.store;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateDataHandler extends Lambda implements Function1 {

    public final int kind;
    public final Serializable target;
    public final Object owner;

    public UpdateDataHandler(final Serializable target, final Object owner, final int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (this.kind) {
            case 0 -> {
                String string = (String) value;
                // Events for other file names in the watched directory are ignored, and the
                // callback just returns Unit.
                if (Intrinsics.areEqual(string, ((File) target).getName())) {
                    sg.x_2 channel = (sg.u_2) owner;
                    Object sendResult = channel.j(Unit.INSTANCE);
                    // The channel is full: send blocking instead
                    if (sendResult instanceof sg.n_2) {
                        a5.b_2 block = new a5.b_2(channel, Unit.INSTANCE, null, 14);
                        // The fallback send runs through qg.a0_2.z with tf.i_2.f as its context.
                        qg.a0_2.z(tf.i_2.f, block);
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            default -> {

                Throwable throwable = (Throwable) value;
                StoreCloseHandler storeCloseHandler = (StoreCloseHandler) target;
                // The StoreCloseHandler runs first, so a failing scope puts the store into
                // FinalState before the queued updates are failed.
                storeCloseHandler.invoke(throwable);

                var holder = (sg.h) ((a2.c1_2) this.owner).i;
                // The update channel is closed with the same throwable before draining. The loop
                // then only has to handle messages already in the queue.
                holder.l(throwable, false);

                // Fail every update that is still waiting in the queue
                while (true) {
                    // The loop ends when f() returns an sg.n_2 result instead of a message.
                    Object next = holder.f();
                    UpdateMessage message =
                            next instanceof sg.n_2 ? null : (UpdateMessage) next;
                    if (message == null) {
                        break;
                    }
                    // A normal completion (null throwable) still fails the waiting updates, using
                    // a CancellationException. Otherwise they get the scope's own failure.
                    Throwable cause =
                            throwable == null
                                    ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                    : throwable;
                    message.ack.i0(cause);
                }
                return Unit.INSTANCE;
            }
        }

    }
}
