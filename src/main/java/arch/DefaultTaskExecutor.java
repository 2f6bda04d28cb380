/*
 * Holds a lock object and a fixed pool of four threads, named by NamedThreadFactory's
 * counter-based default mode.
 */
package arch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpUtils;

public final class DefaultTaskExecutor extends HttpUtils {
    public final Object mLock = new Object();
    public final ExecutorService threadPool = Executors.newFixedThreadPool(4, new NamedThreadFactory());
}
