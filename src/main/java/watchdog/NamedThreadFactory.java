/*
 * ThreadFactory in which the kind, fixed at construction, picks the thread name, daemon flag and
 * priority for every thread it creates.
 */
package watchdog;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kinds 0, 1, 3 and 4, and any value outside 0 to 4 via the default branch, give daemon
        // threads, which do not keep the JVM alive. Kind 2 returns a thread that keeps the
        // creating thread's daemon status and priority.
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(runnable, "AcmeHealthMonitor");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(runnable, "AcmeHeartbeatWriter");
                thread.setDaemon(true);
                return thread;
            }
            case 2:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
            case 3: {
                Thread thread = new Thread(runnable, "AcmeAdbWorker");
                thread.setDaemon(true);
                return thread;
            }
            case 4: {
                Thread thread = new Thread(runnable, "AcmeSpectrumAnalyzer");
                thread.setDaemon(true);
                // Priority 4 is one below Thread.NORM_PRIORITY, which is 5.
                thread.setPriority(4);
                return thread;
            }
            default: {
                Thread thread = new Thread(runnable, "AcmeAdbDeadlines");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
