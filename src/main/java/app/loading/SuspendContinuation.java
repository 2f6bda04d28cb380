/*
 * Holds the suspended state of LoadingGate.showLoadingBriefly. On resume it stores the result,
 * sets the top bit of label and calls that method again, passing itself.
 */
package app.loading;

public final class SuspendContinuation extends vf.c_2 {
    public int label;
    public final LoadingGate owner;
    public Object result;

    public SuspendContinuation(LoadingGate owner, vf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showLoadingBriefly(null, this);
    }
}
