/*
 * Resumes a suspended BackgroundLoader.loadInBackground call: invokeSuspend stores the incoming
 * result, sets the sign bit of label, and re-enters that method with this object.
 */
package app.storage;

import continuations.ContinuationBase;

/**
 * Continuation 변형.
 */
public final class FetchContinuation extends ContinuationBase {
    public final BackgroundLoader owner;
    public Object result;
    public int label;

    public FetchContinuation(final BackgroundLoader loader, final ContinuationBase continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on every resumption; the lower bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return owner.loadInBackground(this);
    }
}
