package app.stream.model;

import app.core2.Helpers;

/**
 * Serializer for ActivityPeriod with one element per weekday, from index 0 (mon) to 6 (sun).
 */
public final class ActivityPeriodSerializer implements ih.e0_2 {
    public static final ActivityPeriodSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        ActivityPeriodSerializer serializer = new ActivityPeriodSerializer();
        INSTANCE = serializer;
        ih.f1_2 serialDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.ActivityPeriod", serializer, 7);
        // All seven days are optional, so an empty object decodes with seen = 0.
        serialDescriptor.l("mon", true);
        serialDescriptor.l("tue", true);
        serialDescriptor.l("wed", true);
        serialDescriptor.l("thu", true);
        serialDescriptor.l("fri", true);
        serialDescriptor.l("sat", true);
        serialDescriptor.l("sun", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        int flags;
        gh.g_2 desc = descriptor;
        hh.a_2 input = decoder.f(desc);
        DayActivity mon = null;
        boolean reading = true;
        // Bit i records that day i was present. For example, only mon and sun gives 1 | 64 = 65.
        // The mask is passed to ActivityPeriod together with the values.
        int seen = 0;
        DayActivity tue = null;
        DayActivity wed = null;
        DayActivity thu = null;
        DayActivity fri = null;
        DayActivity sat = null;
        DayActivity sun = null;
        while (reading) {
            int index = input.o(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    mon = (DayActivity) input.m(desc, 0, DayActivitySerializer.INSTANCE, mon);
                    flags = seen | 1;
                    seen = flags;
                    break;
                case 1:
                    tue = (DayActivity) input.m(desc, 1, DayActivitySerializer.INSTANCE, tue);
                    flags = seen | 2;
                    seen = flags;
                    break;
                case 2:
                    wed = (DayActivity) input.m(desc, 2, DayActivitySerializer.INSTANCE, wed);
                    flags = seen | 4;
                    seen = flags;
                    break;
                case 3:
                    thu = (DayActivity) input.m(desc, 3, DayActivitySerializer.INSTANCE, thu);
                    flags = seen | 8;
                    seen = flags;
                    break;
                case 4:
                    fri = (DayActivity) input.m(desc, 4, DayActivitySerializer.INSTANCE, fri);
                    flags = seen | 16;
                    seen = flags;
                    break;
                case 5:
                    sat = (DayActivity) input.m(desc, 5, DayActivitySerializer.INSTANCE, sat);
                    flags = seen | 32;
                    seen = flags;
                    break;
                case 6:
                    sun = (DayActivity) input.m(desc, 6, DayActivitySerializer.INSTANCE, sun);
                    flags = seen | 64;
                    seen = flags;
                    break;
                // Any index outside 0 to 6 throws.
                default:
                    throw new eh.l_2(index);
            }
        }
        input.h(desc);
        return new ActivityPeriod(seen, mon, tue, wed, thu, fri, sat, sun);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        ActivityPeriod activityPeriod = (ActivityPeriod) obj;
        fg.k_2.f(activityPeriod, "value");
        DayActivity sun = activityPeriod.sun;
        DayActivity sat = activityPeriod.sat;
        DayActivity fri = activityPeriod.fri;
        DayActivity thu = activityPeriod.thu;
        DayActivity wed = activityPeriod.wed;
        DayActivity tue = activityPeriod.tue;
        DayActivity mon = activityPeriod.mon;
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);
        // A day is written only when it is non-null or output.w(desc) is true. A day that is left
        // out keeps its bit clear when decoded.
        if (output.w(desc) || mon != null) {
            output.p(desc, 0, DayActivitySerializer.INSTANCE, mon);
        }
        if (output.w(desc) || tue != null) {
            output.p(desc, 1, DayActivitySerializer.INSTANCE, tue);
        }
        if (output.w(desc) || wed != null) {
            output.p(desc, 2, DayActivitySerializer.INSTANCE, wed);
        }
        if (output.w(desc) || thu != null) {
            output.p(desc, 3, DayActivitySerializer.INSTANCE, thu);
        }
        if (output.w(desc) || fri != null) {
            output.p(desc, 4, DayActivitySerializer.INSTANCE, fri);
        }
        if (output.w(desc) || sat != null) {
            output.p(desc, 5, DayActivitySerializer.INSTANCE, sat);
        }
        if (output.w(desc) || sun != null) {
            output.p(desc, 6, DayActivitySerializer.INSTANCE, sun);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        DayActivitySerializer daySerializer = DayActivitySerializer.INSTANCE;
        // One wrapped DayActivitySerializer per day, in index order. The array length must stay 7
        // to match the descriptor.
        return new eh.a_2[]{Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer), Helpers.wrapIfNeeded(daySerializer)};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
