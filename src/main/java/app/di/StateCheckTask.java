package app.di;

import kotlin.coroutines.Continuation;

/** TaskContinuation under the name TaskCoroutine's DataStore dropWhile uses (case 10). */
public final class StateCheckTask extends TaskContinuation {
    public StateCheckTask(Object capture, Continuation completion, int caseIndex) {
        super(capture, completion, caseIndex);
    }
}
