package app.receivers;

import adb.EventUploader;

import fg.u_2;

import hibernation.HibernateState;

public final class KoinProvider implements eg.a_2 {
    public final int kind;
    public final AsyncReceiver receiver;

    public KoinProvider(AsyncReceiver asyncReceiver, int kind) {
        this.kind = kind;
        this.receiver = asyncReceiver;
    }

    /**
     * Kind 0 gives EventUploader, kind 1 gives HibernateState, and any other value gives qg.y_2.
     * Each call does a fresh Koin lookup.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.receiver.getKoin().c.d.e(null, u_2.a(EventUploader.class), null);
            case 1:
                return this.receiver.getKoin().c.d.e(null, u_2.a(HibernateState.class), null);
            default:
                return this.receiver.getKoin().c.d.e(null, u_2.a(qg.y_2.class), null);
        }
    }
}
