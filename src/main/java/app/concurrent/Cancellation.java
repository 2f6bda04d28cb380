/*
 * Holds a cancellation's cause and whether the thread was interrupted. The shared uncancelled and
 * cancelled instances are null whenever AbstractFuture.generateCancellationCauses is true.
 */
package app.concurrent;

public final class Cancellation {
  public static Cancellation uncancelled = AbstractFuture.generateCancellationCauses
    ? null
    : new Cancellation(null, false);

  public static Cancellation cancelled = AbstractFuture.generateCancellationCauses
    ? null
    : new Cancellation(null, true);

  public final boolean wasInterrupted;
  public final Throwable cause;

  public Cancellation(Throwable cause, boolean wasInterrupted) {
    this.wasInterrupted = wasInterrupted;
    this.cause = cause;
  }
}
