/*
 * Thread factory whose naming scheme is chosen by kind. nameSource must be the type that kind
 * casts it to: an AtomicInteger for 0, an AtomicLong for 1, a String otherwise. A mismatch fails
 * with ClassCastException when the first thread is made.
 */
package arch;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import tasks.MemoryRecoveryRequest;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Serializable nameSource;

    /**
     * Default mode names threads arch_disk_io_0, arch_disk_io_1 and so on, counting from zero.
     */
    public NamedThreadFactory() {
        this.kind = 0;
        this.nameSource = new AtomicInteger(0);
    }

    public NamedThreadFactory(int kind, Serializable nameSource) {
        this.kind = kind;
        this.nameSource = nameSource;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.nameSource).getAndIncrement());
                return thread;
            case 1:
                // Wraps the task in MemoryRecoveryRequest before handing it to the platform
                // default factory. The counter is appended with no separator.
                Thread newThread = Executors.defaultThreadFactory().newThread(new MemoryRecoveryRequest(runnable));
                newThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.nameSource).getAndIncrement());
                return newThread;
            default:
                Thread thread2 = new Thread(runnable);
                thread2.setName((String) this.nameSource);
                // Priority 1 is Thread.MIN_PRIORITY. Daemon threads do not keep the JVM alive.
                thread2.setPriority(1);
                thread2.setDaemon(true);
                return thread2;
        }
    }
}
