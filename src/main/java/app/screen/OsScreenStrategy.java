/*
 * Controls and queries a TV through the platform HDMI playback client, reached only through
 * reflection by class and method name. The client comes from a lazily computed holder; when it is
 * null, store and clear do nothing and load answers UNKNOWN. load bridges the client's
 * asynchronous callback into a coroutine by handing the client a dynamic proxy whose handler holds
 * a cancellable continuation. store and clear call sendStandby and oneTouchPlay and return Unit at
 * once. Any Throwable in the three methods is logged and swallowed, so none of them throws to its
 * caller.
 */
package app.screen;

import android.content.Context;

import app.adb.DeviceStatusSource;
import app.adb.PowerState;
import kotlin.coroutines.Continuation;
import app.telemetry2.LogUtil;
import kotlin.Lazy;
import kotlinx.coroutines.CancellableContinuationImpl;
import lambdas.MergedLambda;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class OsScreenStrategy
    implements DeviceStatusSource {
    
    /**
     * Kotlin lazy: the factory runs on the first getValue and its result, possibly null, is
     * cached, so the two reads in each method see the same object.
     */
    public final Lazy clientHolder;
    public final Context context;
    
    /**
     * Create a new object instance.
     *
     * @param context The context to use.
     */
    public OsScreenStrategy(Context context) {
        this.clientHolder = LazyKt.lazy(
            new MergedLambda(16, this));
        this.context = context;
    }
    
    /**
     * Calls {@code HdmiPlaybackClient.queryDisplayStatus()} method with a proxy
     * of {@code HdmiPlaybackClient$DisplayStatusCallback} that resumes the
     * continuation.
     */
    @Override
    public Object load(Continuation continuation) {
        final Lazy clientHolder = this.clientHolder;
        // Builds the same kind of continuation that suspendCancellableCoroutine uses, so the
        // answer can be delivered later from the callback instead of being returned directly.
        final CancellableContinuationImpl unwrapped = new CancellableContinuationImpl(
            IntrinsicsKt.intercepted(continuation), 1);
        // Links the continuation to the caller's job so cancellation is tracked; getResult expects
        // this to have run first.
        unwrapped.initCancellability();
        
        try {
            final Class<?> clazz = Class.forName(
                "android.hardware.hdmi.HdmiPlaybackClient$DisplayStatusCallback");
            final Object proxy = Proxy.newProxyInstance(
                clazz.getClassLoader(),
                new Class<?>[] { clazz },
                new PowerModeHandler(unwrapped)
            );
            final Object client = clientHolder.getValue();
            final Method method;
            // getMethod throws NoSuchMethodException rather than returning null, so a client
            // without this method ends in the catch and yields UNKNOWN.
            if ((client != null) &&
                (method = client.getClass().getMethod("queryDisplayStatus",
                    clazz)) != null) {
                method.invoke(clientHolder.getValue(), proxy);
            }
            // No HDMI playback client (no HDMI-CEC on this device): nothing would answer.
            if (client == null) {
                unwrapped.resumeWith(PowerState.UNKNOWN);
            }
        } catch (final Throwable throwable) {
            {
                // Covers class lookup, proxy creation and the reflective call; the caller still
                // gets an answer because the continuation is resumed with UNKNOWN instead of the
                // error.
                LogUtil.warn("OsScreenStrategy", "Cannot get TV status",
                    throwable);
                unwrapped.resumeWith(PowerState.UNKNOWN);
            }
        }
        // Gives the state directly if the continuation was already resumed, such as UNKNOWN for a
        // null client; otherwise it gives COROUTINE_SUSPENDED and the caller waits for the
        // callback.
        return unwrapped.getResult();
    }
    
    /**
     * Calls {@code HdmiPlaybackClient.sendStandby()} method to shutdown TV.
     */
    @Override
    public Object store(Continuation continuation) {
        final Lazy clientHolder = this.clientHolder;
        try {
            final Object client = clientHolder.getValue();
            final Method method;
            if ((client != null) &&
                ((method = client.getClass().getMethod("sendStandby")) != null)) {
                method.invoke(clientHolder.getValue());
            }
        } catch (final Throwable throwable) {
            {
                LogUtil.error("OsScreenStrategy", "Cannot turn TV OFF",
                    throwable);
            }
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Calls {@code HdmiPlaybackClient.oneTouchPlay()} method with a proxy of
     * {@code HdmiPlaybackClient$OneTouchPlayCallback} whose handler returns
     * {@code null}.
     */
    @Override
    public Object clear(Continuation continuation) {
        final Lazy clientHolder = this.clientHolder;
        try {
            final Class<?> clazz = Class.forName(
                "android.hardware.hdmi.HdmiPlaybackClient$OneTouchPlayCallback");
            // Every callback method on this proxy gets null and is otherwise ignored, so clear
            // never learns whether the TV woke up.
            final InvocationHandler handler = new NullInvocationHandler();
            final Object proxy = Proxy.newProxyInstance(
                clazz.getClassLoader(),
                new Class<?>[] { clazz },
                handler
            );
            final Object client = clientHolder.getValue();
            Method method;
            if ((client != null) &&
                ((method = client.getClass().getMethod("oneTouchPlay",
                    clazz)) != null)) {
                method.invoke(clientHolder.getValue(), proxy);
            }
        } catch (final Throwable throwable) {
            {
                LogUtil.error("OsScreenStrategy", "Cannot turn TV ON",
                    throwable);
            }
        }
        return Unit.INSTANCE;
    }
}
