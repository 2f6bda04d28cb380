/*
 * Suspension state for MappingCollector.emit, kept between a pause and its resumption;
 * invokeSuspend records the result and re-enters emit with itself.
 */
package app.schedule;

import app.home.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepCollectContinuation extends ContinuationImpl {
    public int label;
    public final MappingCollector collector;
    public Object result;

    public SleepCollectContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit marks a resumption, so emit carries on from the stored label rather
        // than treating this as a new call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
