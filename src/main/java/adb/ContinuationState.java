/*
 * Holds the resume state for a suspending method of LaunchConfigContinuation: on resume it stores
 * the result, sets the sign bit of stateBits and re-enters the owner's resume.
 */
package adb;

public final class ContinuationState extends vf.c_2 {
    public Object result;
    public int stateBits;
    public final LaunchConfigContinuation owner;

    public ContinuationState(LaunchConfigContinuation launchConfigContinuation, vf.c_2 continuation) {
        super(continuation);
        this.owner = launchConfigContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
