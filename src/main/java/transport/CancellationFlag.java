/*
 * Marks cancellation in a volatile field, so other threads see it once it is set.
 */
package transport;

import disposables.Cancellable;

public final class CancellationFlag implements Cancellable {
    public volatile boolean cancelled;

    @Override
    public final void cancel() {
        this.cancelled = true;
    }
}
