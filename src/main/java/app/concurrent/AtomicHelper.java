/*
 * Implements the thread, next-waiter, waiter-list, listener-list and result field updates that it
 * overrides from ProtoConverters, delegating each to an AtomicReferenceFieldUpdater supplied at
 * construction. The two setters use lazySet. The three compare-and-set methods share one retry
 * pattern and compare by reference identity.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.convert.ProtoConverters;

public final class AtomicHelper extends ProtoConverters {

  public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;

  public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;

  public final AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waitersUpdater;

  public final AtomicReferenceFieldUpdater<AbstractFuture, ListenerNode>
    listenersUpdater;

  public final AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater;

  public AtomicHelper(
    AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
    AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater,
    AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waitersUpdater,
    AtomicReferenceFieldUpdater<AbstractFuture, ListenerNode> listenersUpdater,
    AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater) {
    super();
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public final void setThread(Waiter waiter, Thread newValue) {
    // lazySet is an ordered store, but other threads may see it later than they would see a
    // volatile write.
    threadUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final void setNext(Waiter waiter, Waiter newValue) {
    nextUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final boolean casWaiters(
    AbstractFuture future, Waiter expect, Waiter update) {
    // The loop retries while the field still holds expect. False is returned only after a
    // different reference has been read.
    while (!waitersUpdater.compareAndSet(future, expect, update)) {
      if (waitersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casListeners(
    AbstractFuture future, ListenerNode expect, ListenerNode update) {
    while (!listenersUpdater.compareAndSet(future, expect, update)) {
      if (listenersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casResult(AbstractFuture future, Object expect, Object update) {
    while (!valueUpdater.compareAndSet(future, expect, update)) {
      if (valueUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }
}
