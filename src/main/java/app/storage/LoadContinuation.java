/*
 * Resumes a suspended TextFileWriter.writeTextFile call: invokeSuspend records the incoming
 * result, sets the sign bit of label, and re-enters the writer.
 */
package app.storage;

import continuations.ContinuationBase;

/**
 * Continuation 변형.
 */
public final class LoadContinuation extends ContinuationBase {
    public final TextFileWriter owner;
    public Object result;
    public int label;

    public LoadContinuation(final TextFileWriter writer, final ContinuationBase continuation) {
        super(continuation);
        owner = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are passed as null; only this continuation carries state into the
        // re-entered call.
        return owner.writeTextFile(null, null, this);
    }
}
