package reactive.bridge;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Internal subscriber which connects to the future
 */
public final
class FutureSubscriber extends xe.a_2 implements ResultSubscriber, qj.c_2 {
  /**
   * Holds the upstream subscription. Once cancel has run, it holds this subscriber itself as a
   * marker.
   */
  public final AtomicReference upstream = new AtomicReference();
  /**
   * Each terminal path takes the future with getAndSet(null), so only the first of complete,
   * error, completion or cancel settles it.
   */
  public final AtomicReference pending = new AtomicReference(new SubscriptionFuture(this));
  public qj.b_2 downstream;
  public final Publisher source;

  public FutureSubscriber(final Publisher source) {
    this.source = source;
  }

  // Completion without a result fails the pending future.
  @Override
  public final void a() {
    final CompletableFuture<?> pending;
    pending = (CompletableFuture)this.pending.getAndSet(null);
    if (pending != null) pending.completeExceptionally(new NoSuchElementException());

    this.downstream.a();
  }

  // Forwards a request for more items to the upstream subscription.
  @Override
  public final void c(final long n) {
    final qj.c_2 upstream;
    upstream = (qj.c_2)this.upstream.get();
    // Once cancelled, further requests are dropped instead of reaching upstream.
    if (upstream == this) return;

    upstream.c(n);
  }

  @Override
  public final void cancel() {
    final qj.c_2 s;
    // Swapping in the marker makes cancel act only once. A cancel that comes before subscription
    // leaves the marker, so g cancels the subscription when it arrives.
    s = (qj.c_2)this.upstream.getAndSet(this);
    if (s == null || s == this) return;
    s.cancel();

    final CompletableFuture<?> pending;
    pending = (CompletableFuture)this.pending.getAndSet(null);
    if (pending != null) pending.cancel(false);
  }

  @Override
  public final void complete(final ya.a_2 item) {
    final CompletableFuture<?> pending;
    pending = (CompletableFuture)this.pending.getAndSet(null);
    if (pending != null) pending.complete(item);
  }

  // Passes each item on to the downstream subscriber.
  @Override
  public final void f(final Object item) {
    this.downstream.f(item);
  }

  // Stores the upstream subscription once; a later one is cancelled.
  @Override
  public final void g(final qj.c_2 s) {
    for (;;) {
      if (this.upstream.compareAndSet(null, s)) {
        break;
      }

      if (this.upstream.get() == null) {
        continue;
      }

      // A second subscription, or one that arrives after cancel, is cancelled and the pending
      // future is cancelled.
      s.cancel();

      final CompletableFuture<?> pending;
      pending = (CompletableFuture)this.pending.getAndSet(null);
      if (pending != null) pending.cancel(false);

      break;
    }

    // Downstream is always given this subscriber as its subscription, so its requests and cancel
    // pass through the marker checks.
    this.downstream.g(this);
  }

  // Attaches the downstream subscriber and subscribes to the source.
  @Override
  public final void h(final xe.b_2 subscriber) {
    this.downstream = subscriber;

    this.source.subscribe(this);
  }

  @Override
  public final void onError(final Throwable t) {
    final CompletableFuture<?> pending;
    pending = (CompletableFuture)this.pending.getAndSet(null);
    if (pending != null) pending.completeExceptionally(t);

    this.downstream.onError(t);
  }
}
