/*
 * Wraps a named logger whose real target can be attached later. Every logging and level-check call
 * goes through resolveDelegate. That method returns the volatile delegate once it is set. Before
 * that, it returns the shared NopLogger if the wrapper was built disabled, or else one lazily
 * built sj.a_2 tied to this wrapper, its name and the shared event queue. Equality and hashing use
 * the name alone. delegateHasLogMethod does a single reflective lookup on the delegate's class and
 * caches the answer.
 */
package app.logging2;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements rj.b_2 {
    /**
     * Read once per call in resolveDelegate; while it is null, calls fall through to the disabled
     * or queued path instead.
     */
    public volatile rj.b_2 delegate;
    public final boolean disabled;
    /**
     * Null until delegateHasLogMethod first runs, then TRUE or FALSE for good; logMethod is
     * assigned only when the lookup succeeds.
     */
    public Boolean hasLogMethod;
    public Method logMethod;
    public final String name;
    public final Queue queue;
    public sj.a_2 queueLogger;


    /**
     * The queue is shared, not copied: QueueingLoggerFactory hands its one events queue to every
     * wrapper it makes, and disabled stays fixed for the wrapper's life.
     */
    public DelegatingLogger(String name, LinkedBlockingQueue queue, boolean disabled) {
        this.name = name;
        this.queue = queue;
        this.disabled = disabled;
    }


    @Override
    public final void a(String str) {
        resolveDelegate().a(str);
    }

    @Override
    public final boolean b(int level) {
        return resolveDelegate().b(level);
    }

    public final void debug(String str) {
        resolveDelegate().debug(str);
    }

    /**
     * Only the name counts, so two wrappers with the same name are equal even if their queue,
     * disabled flag or delegate differ; the exact-class check keeps any other logger type unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DelegatingLogger.class == obj.getClass()) {
            return this.name.equals(((DelegatingLogger) obj).name);
        }
        return false;
    }

    public final void error(String str) {
        resolveDelegate().error(str);
    }

    public final String getName() {
        return this.name;
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final void info(String str) {
        resolveDelegate().info(str);
    }


    public final boolean isDebugEnabled() {
        return resolveDelegate().isDebugEnabled();
    }

    public final boolean isErrorEnabled() {
        return resolveDelegate().isErrorEnabled();
    }

    public final boolean isInfoEnabled() {
        return resolveDelegate().isInfoEnabled();
    }

    public final boolean isTraceEnabled() {
        return resolveDelegate().isTraceEnabled();
    }

    public final boolean isWarnEnabled() {
        return resolveDelegate().isWarnEnabled();
    }

    public final void trace(String str, Object arg) {
        resolveDelegate().trace(str, arg);
    }

    public final void warn(String str) {
        resolveDelegate().warn(str);
    }


    public final void debug(String str, Object arg) {
        resolveDelegate().debug(str, arg);
    }

    public final void error(String str, Object arg) {
        resolveDelegate().error(str, arg);
    }

    public final void info(String str, Object arg) {
        resolveDelegate().info(str, arg);
    }


    public final void trace(String str, Object arg, Object arg2) {
        resolveDelegate().trace(str, arg, arg2);
    }

    public final void warn(String str, Object arg) {
        resolveDelegate().warn(str, arg);
    }


    public final void debug(String str, Object arg, Object arg2) {
        resolveDelegate().debug(str, arg, arg2);
    }

    public final void error(String str, Object arg, Object arg2) {
        resolveDelegate().error(str, arg, arg2);
    }

    public final void info(String str, Object arg, Object arg2) {
        resolveDelegate().info(str, arg, arg2);
    }


    public final void trace(String str, Throwable t) {
        resolveDelegate().trace(str, t);
    }

    public final void warn(String str, Object arg, Object arg2) {
        resolveDelegate().warn(str, arg, arg2);
    }


    public final void debug(String str, Object... args) {
        resolveDelegate().debug(str, args);
    }

    public final void error(String str, Object... args) {
        resolveDelegate().error(str, args);
    }

    public final void info(String str, Object... args) {
        resolveDelegate().info(str, args);
    }

    public final void warn(String str, Object... args) {
        resolveDelegate().warn(str, args);
    }


    public final void debug(String str, Throwable t) {
        resolveDelegate().debug(str, t);
    }

    public final void error(String str, Throwable t) {
        resolveDelegate().error(str, t);
    }

    public final void warn(String str, Throwable t) {
        resolveDelegate().warn(str, t);
    }


    public final rj.b_2 resolveDelegate() {
        // Copied to a local so that the null check and the return see the same value even if
        // another thread sets delegate in between.
        rj.b_2 local = this.delegate;
        if (local != null) {
            return local;
        }
        // A disabled wrapper never builds the queued logger; until a delegate is set, its calls
        // land in NopLogger's empty methods.
        if (this.disabled) {
            return NopLogger.INSTANCE;
        }
        // Built on the first call and reused afterwards, so every call made before a delegate
        // exists goes to one sj.a_2 holding this wrapper, the name and the shared queue.
        if (this.queueLogger == null) {
            sj.a_2 slotLogger = new sj.a_2();
            slotLogger.g = this;
            slotLogger.f = this.name;
            slotLogger.h = this.queue;
            this.queueLogger = slotLogger;
        }
        return this.queueLogger;
    }

    // Looks up (once) whether the delegate can take recorded events through a "log" method.
    public final boolean delegateHasLogMethod() {
        Boolean cached = this.hasLogMethod;
        if (cached != null) {
            return cached;
        }
        try {
            // Requires delegate to be non-null. getMethod finds only public methods, inherited
            // ones included, whose single parameter is exactly sj.b_2; a miss is cached as FALSE
            // so the lookup is not repeated.
            this.logMethod = this.delegate.getClass().getMethod("log", sj.b_2.class);
            this.hasLogMethod = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.hasLogMethod = Boolean.FALSE;
        }
        return this.hasLogMethod;
    }
}
