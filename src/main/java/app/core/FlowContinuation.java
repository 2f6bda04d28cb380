/*
 * Holds suspension state for LaunchConfigContinuation.executeRequest. Its fields keep values
 * across a suspension, and resuming re-enters executeRequest with this object.
 */
package app.core;

import wd.d_2;

import y6.c_2;

public final class FlowContinuation extends vf.c_2 {
  public c_2 source;
  public Object result;
  public d_2 session;
  public tf.h request;
  public int label;
  public final LaunchConfigContinuation owner;

  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    // Sets the sign bit of label on each resume. executeRequest is then called with null arguments
    // and this continuation.
    this.label |= Integer.MIN_VALUE;

    return this.owner.executeRequest(null, null, null, null, this);
  }

  public FlowContinuation(final LaunchConfigContinuation owner, final vf.c_2 continuation) {
    super(continuation);
    this.owner = owner;
  }
}
