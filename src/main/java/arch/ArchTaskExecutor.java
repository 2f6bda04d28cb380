/*
 * Lazily created process-wide singleton that owns a DefaultTaskExecutor delegate. getInstance uses
 * double-checked locking on the class, and the volatile field makes the published instance visible
 * to other threads.
 */
package arch;

import http.HttpUtils;

import video.frame.ModeExecutor;

public final class ArchTaskExecutor extends HttpUtils {
    public static volatile ArchTaskExecutor mArchTaskExecutor;
    public static final ModeExecutor sMainThreadExecutor = new ModeExecutor(1);
    public final DefaultTaskExecutor mDelegate = new DefaultTaskExecutor();

    public static ArchTaskExecutor getInstance() {
        if (mArchTaskExecutor != null) {
            return mArchTaskExecutor;
        }
        synchronized (ArchTaskExecutor.class) {
            if (mArchTaskExecutor == null) {
                ArchTaskExecutor executor = new ArchTaskExecutor();
                mArchTaskExecutor = executor;
            }
        }
        return mArchTaskExecutor;
    }
}
