/*
 * Wraps a tg.h source so that collecting it sends every value through a collector picked by index.
 * Indexes 0 and 2 use MappingCollector with modes 0 and 4, and any index above 2 uses mode 5.
 * Index 1 uses a v_2 collector that shares a fresh fg.r_2 holder. Whichever collector is picked
 * wraps the caller's collector. The call returns either the source's suspension marker or w_2.a.
 */
package app.home;

import pf.w_2;

import tg.v_2;

public final class FlowSourceWrapper implements tg.h {
    public final int index;
    public final tg.h source;

    public FlowSourceWrapper(tg.h source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object a(tg.i_2 collector, tf.c_2 continuation) {
        switch (index) {
            case 0:
                {
                    MappingCollector mappingCollector = new MappingCollector(collector, 0);
                    Object result = source.a(mappingCollector, continuation);
                    // Any result other than the suspension marker becomes w_2.a, so callers see
                    // either suspension or that one completion value, never the source's own
                    // return value.
                    return result != uf.a_2.COROUTINE_SUSPENDED ? w_2.a : result;
                }
            case 1:
                {
                    // A new holder for each call to a() keeps state from one collection out of the
                    // next.
                    fg.r_2 holder = new fg.r_2();
                    v_2 holderCollector = new v_2(holder, collector, 0);
                    Object result = source.a(holderCollector, continuation);
                    return result != uf.a_2.COROUTINE_SUSPENDED ? w_2.a : result;
                }
            case 2:
                {
                    MappingCollector mappingCollector = new MappingCollector(collector, 4);
                    Object result = source.a(mappingCollector, continuation);
                    return result != uf.a_2.COROUTINE_SUSPENDED ? w_2.a : result;
                }
            default:
                {
                    MappingCollector mappingCollector = new MappingCollector(collector, 5);
                    Object result = source.a(mappingCollector, continuation);
                    return result != uf.a_2.COROUTINE_SUSPENDED ? w_2.a : result;
                }
        }
    }
}
