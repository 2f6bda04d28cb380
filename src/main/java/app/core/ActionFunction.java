/*
 * A Kotlin function reference with one argument whose invoke picks one of two calls on the bound
 * receiver by a kind code fixed at construction, casting the receiver and the argument to the
 * types that branch expects.
 */
package app.core;

import app.coroutines.ForegroundReturnMonitor;

import kotlin.coroutines.Continuation;

public final class ActionFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

  private final int kind;

  // Each kind selects one bound function.
  @Override
  public final Object invoke(final Object arg) {
    // Kind 2 passes the argument to recordStep as a String and returns Unit. Every other kind runs
    // the foreground-return call with the argument as its Continuation.
    switch (this.kind) {
       case 2:
        ((adb.LaunchConfigContinuation)this.receiver).recordStep((String)arg);
        return kotlin.Unit.INSTANCE;
       default:
        return ForegroundReturnMonitor.returnToPlayer2((ForegroundReturnMonitor)this.receiver, (Continuation)arg);
    }
  }

  /**
   * kind selects the branch in invoke. The remaining values except options go to
   * FunctionReferenceImpl.
   */
  public ActionFunction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int options, final int kind) {
    super(arity, receiver, owner, name, signature, flags);
    this.kind = kind;
  }
}
