/*
 * Carries a connection observer, a cancellation flag and an attempt count; contexts built from a
 * parent share its observer and flag, so one cancel reaches every attempt.
 */
package transport;

import observers.ConnectionObserver;

public final class SubscriptionContext {
    public final ConnectionObserver subscriber;
    public final CancellationFlag flag;
    public boolean done;
    public final int attempts;

    public SubscriptionContext(ConnectionObserver subscriber) {
        this.subscriber = subscriber;
        this.flag = new CancellationFlag();
        this.attempts = 0;
    }

    public SubscriptionContext(SubscriptionContext parent) {
        // A null parent yields a fresh context with no subscriber, a new flag and zero attempts.
        if (parent == null) {
            this.subscriber = null;
            this.flag = new CancellationFlag();
            this.attempts = 0;
            return;
        }

        // A follow-up context shares subscriber and flag and counts one more attempt.
        this.subscriber = parent.subscriber;
        this.flag = parent.flag;
        this.attempts = parent.attempts + 1;
    }
}
