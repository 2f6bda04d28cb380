package app.wake;

import app.adb.AdbService;

import fg.u_2;

import qg.y_2;

import ua.callalin.stream.service.BootReceiver;

public final class BootDependencyProvider implements eg.a_2 {
    public final int kind;
    public final BootReceiver receiver;

    public BootDependencyProvider(BootReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object a() {
        // Kind 0 resolves y_2 from the receiver's Koin container. Every other kind resolves
        // AdbService.
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().c.d.e(null, u_2.a(y_2.class), null);
            default:
                return this.receiver.getKoin().c.d.e(null, u_2.a(AdbService.class), null);
        }
    }
}
