package app.di;

import kotlin.coroutines.Continuation;

/** TaskContinuation under the name CssContinuation's collectors use: (target, completion, case). */
public final class CollectTask extends TaskContinuation {
    public CollectTask(Object capture, Continuation completion, int caseIndex) {
        super(capture, completion, caseIndex);
    }
}
