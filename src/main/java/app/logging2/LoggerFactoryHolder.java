package app.logging2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The factory is chosen once, in the constructor; the field is final, so it never changes
 * afterwards.
 */
public final class LoggerFactoryHolder {
    public final rj.a_2 factory;
    public final int kind;


    public LoggerFactoryHolder(int kind) {
        this.kind = kind;
        // kind 1 queues events until a real logger is bound; any other kind discards them
        switch (kind) {
            case 1:
                this.factory = new QueueingLoggerFactory();
                new ConcurrentHashMap();
                new ThreadLocal();
                new InheritableMapLocal(0);
                return;
            default:
                this.factory = new NopLoggerFactory();
                new ConcurrentHashMap();
                return;
        }
    }
}
