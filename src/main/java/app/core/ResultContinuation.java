/*
 * Holds suspension state for LaunchConfigContinuation.execute. On resume it stores the result,
 * sets the sign bit of label, and calls execute again with a null first argument and this
 * continuation.
 */
package app.core;

import y6.c_2;

public final class ResultContinuation extends vf.c_2 {
  public c_2 source;
  public Object result;
  public int label;
  public final LaunchConfigContinuation owner;

  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;

    return this.owner.execute(null, this);
  }

  public ResultContinuation(final LaunchConfigContinuation owner, final vf.c_2 continuation) {
    super(continuation);
    this.owner = owner;
  }
}
