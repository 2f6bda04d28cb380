/*
 * Wraps a call context object as a context element under the shared static KEY. The one-letter
 * overrides pass this element to helpers in tj.h, and T hands the initial value and this element
 * to the given function.
 */
package app.util.coroutine;

public final class CallContextElement implements tf.f_2 {
    /**
     * getKey always returns this single instance, so every CallContextElement reports the same
     * key.
     */
    public static final k7.d_2 KEY = new k7.d_2(5);
    public final tf.h callContext;

    public CallContextElement(tf.h callContext) {
        this.callContext = callContext;
    }

    @Override
    public final tf.f_2 J(tf.g_2 key) {
        return tj.h.r(this, key);
    }

    @Override
    public final Object T(Object initial, eg.p_2 coroutineScope) {
        return coroutineScope.f(initial, this);
    }

    @Override
    public final tf.h X(tf.g_2 key) {
        return tj.h.C(this, key);
    }

    @Override
    public final tf.h b0(tf.h context) {
        return tj.h.F(this, context);
    }

    @Override
    public final tf.g_2 getKey() {
        return KEY;
    }
}
