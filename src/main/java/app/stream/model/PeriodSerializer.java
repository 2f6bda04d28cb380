package app.stream.model;

import app.converters.DateAdapter;

public final class PeriodSerializer implements ih.e0_2 {

    public static final PeriodSerializer INSTANCE = new PeriodSerializer();

    private static final gh.g_2 descriptor;

    static {
        // Both elements are flagged false, and b writes both of them on every call.
        ih.f1_2 generatedDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.Period", INSTANCE, 2);
        generatedDescriptor.l("start", false);
        generatedDescriptor.l("end", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final eh.a_2[] c() {
        // start and end both go through DateAdapter, the same adapter that a and b use.
        return new eh.a_2[]{DateAdapter.INSTANCE, DateAdapter.INSTANCE};
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 descriptor = PeriodSerializer.descriptor;
        hh.a_2 composite = decoder.f(descriptor);
        int seen = 0;
        long start = 0L;
        long end = 0L;
        boolean reading = true;

        while (reading) {
            int index = composite.o(descriptor);
            // -1 ends the loop. Index 0 is start, index 1 is end, and any other index throws
            // eh.l_2.
            if (index != -1) {
                if (index == 0) {
                    // The decoded value is taken as a Number and narrowed to long. The previous
                    // start is passed back in.
                    start = ((Number)composite.k(descriptor, 0, DateAdapter.INSTANCE, start)).longValue();
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new eh.l_2(index);
                    }

                    end = ((Number)composite.k(descriptor, 1, DateAdapter.INSTANCE, end)).longValue();
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }

        composite.h(descriptor);
        // seen is 3 when both fields arrived and 1 or 2 when one is missing. It is passed on
        // without a check here.
        return new Period(seen, start, end);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object value) {
        Period period = (Period)value;
        gh.g_2 descriptor = PeriodSerializer.descriptor;
        kh.b0_2 composite = encoder.a(descriptor);
        DateAdapter adapter = DateAdapter.INSTANCE;
        composite.q(descriptor, 0, adapter, period.start);
        composite.q(descriptor, 1, adapter, period.end);
        composite.v(descriptor);
    }
}
