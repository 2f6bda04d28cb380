/*
 * Continuation used by MappingCollector.emit: when resumed it records the result, sets a flag bit
 * in label, and calls emit again with itself as the continuation.
 */
package app.home;

public final class MenuFlowContinuation extends vf.c_2 {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public MenuFlowContinuation(MappingCollector collector, tf.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, so the lower bits of label survive this call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
