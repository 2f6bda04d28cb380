package app.screen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * This invocation handler returns {@code null} for all messages.
 */
public final class NullInvocationHandler
    implements InvocationHandler {
    
    /**
     * Always return {@code null}.
     *
     * @param proxy  The proxy instance the method was invoked on.
     * @param method The method being invoked.
     * @param args   The arguments to the {@code method}.
     * @return Always {@code null}.
     */
    @Override
    public Object invoke(Object proxy, Method method,
        Object[] args) {
        // Returning null only works for void or reference return types; if the invoked method
        // returns a primitive, the proxy call throws NullPointerException.
        return null;
    }
}
