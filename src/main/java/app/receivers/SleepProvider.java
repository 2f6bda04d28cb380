package app.receivers;

import app.adb.AdbService;

import fg.u_2;

import hibernation.HibernateState;

import ua.callalin.stream.service.hibernate.SleepReceiver;

public final class SleepProvider implements eg.a_2 {
    public final int kind;
    public final SleepReceiver receiver;

    public SleepProvider(SleepReceiver sleepReceiver, int kind) {
        this.kind = kind;
        this.receiver = sleepReceiver;
    }

    /**
     * Kind 0 gives AdbService and any other value gives HibernateState. Every call performs a new
     * Koin lookup.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().c.d.e(null, u_2.a(AdbService.class), null);
            default:
                return this.receiver.getKoin().c.d.e(null, u_2.a(HibernateState.class), null);
        }
    }
}
