/*
 * Keeps one DelegatingLogger per name, and all of them share a single events queue. Since a is
 * synchronized, two threads asking for a new name at once receive the same wrapper.
 */
package app.logging2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueingLoggerFactory implements rj.a_2 {
    /**
     * Each wrapper copies this flag when it is created, so changing it later does not affect
     * wrappers already handed out.
     */
    public volatile boolean disabled = false;
    public final LinkedBlockingQueue events = new LinkedBlockingQueue();
    public final ConcurrentHashMap loggers = new ConcurrentHashMap();


    @Override
    public final synchronized rj.b_2 a(String name) {
        DelegatingLogger logger;
        logger = (DelegatingLogger) this.loggers.get(name);
        if (logger == null) {
            logger = new DelegatingLogger(name, this.events, this.disabled);
            this.loggers.put(name, logger);
        }
        return logger;
    }
}
