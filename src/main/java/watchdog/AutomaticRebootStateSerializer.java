/*
 * Reads and writes AutomaticRebootState element by element, using the eight indexed elements
 * registered in the static block. Decoding records one presence bit per value read and passes the
 * bits to the state's masked constructor, so absent elements get their defaults. Encoding skips a
 * field equal to its default unless w(...) reports true. Indices 0 to 7 must agree across the
 * static block, c(), a() and b().
 */
package watchdog;

import ih.f1_2;
import ih.m0_2;
import ih.r0_2;

public final class AutomaticRebootStateSerializer implements ih.e0_2 {
    /**
     * This single instance is what the companion returns and what the descriptor is created with.
     */
    public static final AutomaticRebootStateSerializer INSTANCE = new AutomaticRebootStateSerializer();
    private static final gh.g_2 descriptor;

    @Override
    public final eh.a_2[] c() {
        // Positions follow element indices 0 to 7. One entry repeats at 0, 1 and 4 (the int
        // fields), another at 2, 5 and 6 (the long fields), and a third at 3 and 7 (the boolean
        // fields).
        return new eh.a_2[] { m0_2.a, m0_2.a, r0_2.a, ih.g_2.a, m0_2.a, r0_2.a, r0_2.a, ih.g_2.a };
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 serialDescriptor = descriptor;
        hh.a_2 compositeDecoder = decoder.f(serialDescriptor);
        // acc collects bit 1<<index for each element actually read.
        int acc = 0;
        // These starting values never reach the result for an element that was not read, because
        // its bit stays clear and the constructor substitutes the default; restartBoot therefore
        // ends up -1, not 0.
        int restartBoot = 0;
        int rebootBoot = 0;
        boolean deserializing = true;
        boolean rebootLatched = false;
        int appRestarts = 0;
        long restartElapsed = 0L;
        long rebootElapsed = 0L;
        long rebootWall = 0L;
        boolean outcomePending = false;
        while (deserializing) {
            // The loop runs until o(...) returns -1. Elements may arrive in any order, and a
            // repeated index overwrites the earlier value while its bit stays set.
            int index = compositeDecoder.o(serialDescriptor);
            switch (index) {
                case -1:
                    deserializing = false;
                    break;
                case 0:
                    appRestarts = compositeDecoder.v(serialDescriptor, 0);
                    acc |= 1;
                    break;
                case 1:
                    restartBoot = compositeDecoder.v(serialDescriptor, 1);
                    acc |= 2;
                    break;
                case 2:
                    restartElapsed = compositeDecoder.d(serialDescriptor, 2);
                    acc |= 4;
                    break;
                case 3:
                    rebootLatched = compositeDecoder.A(serialDescriptor, 3);
                    acc |= 8;
                    break;
                case 4:
                    rebootBoot = compositeDecoder.v(serialDescriptor, 4);
                    acc |= 16;
                    break;
                case 5:
                    rebootElapsed = compositeDecoder.d(serialDescriptor, 5);
                    acc |= 32;
                    break;
                case 6:
                    rebootWall = compositeDecoder.d(serialDescriptor, 6);
                    acc |= 64;
                    break;
                case 7:
                    outcomePending = compositeDecoder.A(serialDescriptor, 7);
                    acc |= 128;
                    break;
                default:
                    // Any index outside -1 to 7 stops decoding with eh.l_2 carrying that index, so
                    // h(...) below is not reached.
                    throw new eh.l_2(index);
            }
        }
        compositeDecoder.h(serialDescriptor);
        // Example: a stream holding only index 1 with value 5 gives acc=2, so the state has
        // restartBoot 5, rebootBoot -1 and every other field at its default.
        return new AutomaticRebootState(acc, appRestarts, restartBoot, restartElapsed, rebootLatched, rebootBoot, rebootElapsed, rebootWall, outcomePending);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object value) {
        // The cast throws ClassCastException for any other type.
        AutomaticRebootState it = (AutomaticRebootState) value;

        gh.g_2 serialDescriptor = descriptor;
        kh.b0_2 compositeEncoder = encoder.a(serialDescriptor);
        // Every field below follows the same rule: it is written when w(serialDescriptor) is true
        // or the value differs from its default. For a default state with w false, nothing is
        // written between a(...) and v(...), whereas restartBoot 0 is written because its default
        // is -1.
        if (compositeEncoder.w(serialDescriptor) || it.appRestarts != 0) {
            compositeEncoder.l(0, it.appRestarts, serialDescriptor);
        }
        if (compositeEncoder.w(serialDescriptor) || it.restartBoot != -1) {
            compositeEncoder.l(1, it.restartBoot, serialDescriptor);
        }
        if (compositeEncoder.w(serialDescriptor) || it.restartElapsed != 0L) {
            compositeEncoder.n(serialDescriptor, 2, it.restartElapsed);
        }
        if (compositeEncoder.w(serialDescriptor) || it.rebootLatched) {
            compositeEncoder.c(serialDescriptor, 3, it.rebootLatched);
        }
        if (compositeEncoder.w(serialDescriptor) || it.rebootBoot != -1) {
            compositeEncoder.l(4, it.rebootBoot, serialDescriptor);
        }
        if (compositeEncoder.w(serialDescriptor) || it.rebootElapsed != 0L) {
            compositeEncoder.n(serialDescriptor, 5, it.rebootElapsed);
        }
        if (compositeEncoder.w(serialDescriptor) || it.rebootWall != 0L) {
            compositeEncoder.n(serialDescriptor, 6, it.rebootWall);
        }
        if (compositeEncoder.w(serialDescriptor) || it.outcomePending) {
            compositeEncoder.c(serialDescriptor, 7, it.outcomePending);
        }
        compositeEncoder.v(serialDescriptor);
    }

    static {
        // Eight elements are registered in index order, each with true, and their names must line
        // up with the indices used in c(), a() and b().
        f1_2 pluginGeneratedSerialDescriptor = new f1_2("ua.callalin.stream.feature.watchdog.AutomaticRebootState", INSTANCE, 8);
        pluginGeneratedSerialDescriptor.l("appRestarts", true);
        pluginGeneratedSerialDescriptor.l("restartBoot", true);
        pluginGeneratedSerialDescriptor.l("restartElapsed", true);
        pluginGeneratedSerialDescriptor.l("rebootLatched", true);
        pluginGeneratedSerialDescriptor.l("rebootBoot", true);
        pluginGeneratedSerialDescriptor.l("rebootElapsed", true);
        pluginGeneratedSerialDescriptor.l("rebootWall", true);
        pluginGeneratedSerialDescriptor.l("outcomePending", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
