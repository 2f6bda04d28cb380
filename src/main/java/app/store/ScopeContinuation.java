/*
 * Keeps dataSource and mutex across a suspension of outer.D. When resumed, it records the result,
 * sets the top bit of flags and calls outer.D with itself.
 */
package app.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {

    public a2.c1_2 dataSource;
    public zg.a_2 mutex;
    public Object result;
    public int flags;
    public final a2.c1_2 outer;

    public ScopeContinuation(final a2.c1_2 outer, final ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags = this.flags | Integer.MIN_VALUE;
        return outer.D(this);
    }
}
