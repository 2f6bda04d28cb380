/*
 * Wraps a Throwable as a failure result; Objects.requireNonNull rejects null, and FUTURE_FAILURE
 * is one shared instance.
 */
package app.concurrent;

import java.util.Objects;

public final class Failure {
  public final Throwable exception;

  public Failure(Throwable exception) {
    this.exception = Objects.requireNonNull(exception);
  }

  static final Failure FUTURE_FAILURE =
    new Failure(new FutureException("Failure occurred while trying to finish a future."));
}
