/*
 * A Flow over source.f that wraps the downstream collector in a MappingCollector before
 * collecting; kind 0 selects MappingCollector variant 2, and any other kind selects variant 3.
 */
package app.schedule;

import app.home.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScheduleFlow implements Flow {
    public final int kind;
    public final tg.n0_2 source;

    public ScheduleFlow(tg.n0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.source.f.collect(new MappingCollector(collector, 2), continuation);
                // A suspended upstream collect returns the marker unchanged so the caller suspends
                // as well; otherwise collection has finished and Unit is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = this.source.f.collect(new MappingCollector(collector, 3), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
