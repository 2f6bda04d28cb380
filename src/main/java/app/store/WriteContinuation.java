/*
 * Keeps lastValue across a suspension of ConfigStore.writeData. When resumed, it records the
 * result, sets the top bit of flags and calls writeData again with a null value and false.
 */
package app.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {

    public fg.r_2 lastValue;
    public Object result;
    public int flags;
    public final ConfigStore store;

    public WriteContinuation(final ConfigStore store, final ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        flags = flags | Integer.MIN_VALUE;
        return store.writeData(null, false, this);
    }
}
