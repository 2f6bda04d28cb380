/*
 * A CompletableFuture tied to a FutureSubscriber. Cancelling it clears the subscriber's pending
 * slot and cancels the subscription before cancelling the future itself.
 */
package reactive.bridge;

import java.util.concurrent.CompletableFuture;

/**
 * Future bridging the reactive subscription to async subscriber
 */
public final
class SubscriptionFuture extends CompletableFuture {
  public final FutureSubscriber handler;

  public SubscriptionFuture(final FutureSubscriber subscriber) {
    super();
    this.handler = subscriber;
  }

  @Override
  public final boolean cancel(final boolean interrupt) {
    final FutureSubscriber subscriber;

    subscriber = this.handler;
    // Clearing pending first stops the subscriber's cancel from finding this future and calling
    // cancel on it again, which would recurse.
    subscriber.pending.set(null);
    subscriber.cancel();

    return super.cancel(interrupt);
  }
}
