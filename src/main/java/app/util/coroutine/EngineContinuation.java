/*
 * A suspended-call state object for DeviceConfigContinuation.execute. When resumed, it stores the
 * result, sets the sign bit of label, and calls execute again, passing itself as the state.
 */
package app.util.coroutine;

public final class EngineContinuation extends vf.c_2 {
    public y6.c_2 completion;
    public Object result;
    public int label;
    public final DeviceConfigContinuation owner;

    public EngineContinuation(DeviceConfigContinuation config, vf.c_2 continuation) {
        super(continuation);
        this.owner = config;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DeviceConfigContinuation.execute(this.owner, null, this);
    }
}
