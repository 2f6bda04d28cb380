package lordador;

import app.info.AppInfoProvider;
import app.time.TimeProvider;

import java.net.DatagramSocket;
import java.util.concurrent.atomic.AtomicBoolean;

/** Holds one secure-time session's UDP socket and running flag. */
public final class LordaDorSession {
    public final TimeProvider config;
    public final AppInfoProvider keyStore;
    /**
     * Starts false; AtomicBoolean lets threads change it without locking.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Not final; null until assigned after construction.
     */
    public DatagramSocket socket;

    public LordaDorSession(TimeProvider config, AppInfoProvider keyStore) {
        this.config = config;
        this.keyStore = keyStore;
    }

}
