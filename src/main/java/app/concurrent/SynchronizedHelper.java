/*
 * Implements the same field updates as AtomicHelper with plain field writes and a lock on the
 * future itself. Each compare-and-set checks the field by reference identity and swaps it only on
 * a match, all inside synchronized(future). That makes it atomic only against other code that
 * locks the same future; setThread and setNext take no lock.
 */
package app.concurrent;

import app.convert.ProtoConverters;

public final class SynchronizedHelper extends ProtoConverters {
  @Override
  public final void setThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }

  @Override
  public final void setNext(Waiter waiter, Waiter newValue) {
    waiter.next = newValue;
  }

  @Override
  public final boolean casWaiters(
    AbstractFuture future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waiters == expect) {
        future.waiters = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casListeners(
    AbstractFuture future, ListenerNode expect, ListenerNode update) {
    synchronized (future) {
      if (future.listeners == expect) {
        future.listeners = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casResult(AbstractFuture future, Object expect, Object update) {
    synchronized (future) {
      if (future.value == expect) {
        future.value = update;
        return true;
      }
      return false;
    }
  }
}
