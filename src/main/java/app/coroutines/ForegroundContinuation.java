/*
 * Keeps the suspended state of DeviceConfigurator.configureDevice: the resume label, three
 * booleans, the request and the last result. On resume it stores the result, sets the label's top
 * bit and calls configureDevice again with this frame.
 */
package app.coroutines;

public final class ForegroundContinuation extends vf.c_2 {

  /** Instance whose suspend function this frame belongs to. */
  public final DeviceConfigurator owner;
  public int label;
  public boolean wasForeground;
  public boolean isActive;
  public boolean notified;
  public rf.c_2 request;
  public Object result;

  public ForegroundContinuation(DeviceConfigurator owner, vf.c_2 sc) {
    super(sc);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return DeviceConfigurator.configureDevice(owner, this);
  }
}
