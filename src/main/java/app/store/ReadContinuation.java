package app.store;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps ConfigStore.readState's local values across a suspension. When resumed, it stores the
 * result, sets the top bit of flags and calls readState again with itself.
 */
public final class ReadContinuation extends ContinuationImpl {

    public Object data;
    public Object mutex;
    public Serializable file;
    public fg.t_2 ref;
    public boolean locked;
    public int version;
    public Object result;
    public int flags;
    public final ConfigStore store;

    public ReadContinuation(final ConfigStore store, final ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        flags = flags | Integer.MIN_VALUE;
        return ConfigStore.readState(store, false, this);
    }
}
