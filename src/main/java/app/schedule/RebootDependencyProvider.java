package app.schedule;

import app.adb.AdbService;
import app.time.TimeSink;

import fg.u_2;

import qg.y_2;

import ua.callalin.stream.feature.hibernate.RebootReceiver;

public final class RebootDependencyProvider implements eg.a_2 {
    public final int kind;
    public final RebootReceiver receiver;

    public RebootDependencyProvider(RebootReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object a() {
        // Resolves one dependency from the receiver's Koin container per call. Any kind other than
        // 0, 1 or 2 yields the DailyRebootScheduler.
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().c.d.e(null, u_2.a(y_2.class), null);
            case 1:
                return this.receiver.getKoin().c.d.e(null, u_2.a(AdbService.class), null);
            case 2:
                return this.receiver.getKoin().c.d.e(null, u_2.a(TimeSink.class), null);
            default:
                return this.receiver.getKoin().c.d.e(null, u_2.a(DailyRebootScheduler.class), null);
        }
    }
}
