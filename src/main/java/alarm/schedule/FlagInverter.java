/*
 * Coroutine body returning the negation of the Boolean it was created with, as a boxed Boolean.
 * The three modes behave identically; mode only selects a branch, and create copies it into the
 * new instance.
 */
package alarm.schedule;

/** Coroutine body that returns the negation of its boolean argument. */
public final class FlagInverter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean flag;
    public final int mode;

    /**
     * arity is handed to SuspendLambda; instances made by create always use 2.
     */
    public FlagInverter(int arity, kotlin.coroutines.Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    FlagInverter inverter = new FlagInverter(2, continuation, 0);
                    // Unboxing a null value here throws NullPointerException.
                    inverter.flag = (Boolean) value;
                    return inverter;
                }
            case 1:
                {
                    FlagInverter inverter = new FlagInverter(2, continuation, 1);
                    inverter.flag = (Boolean) value;
                    return inverter;
                }
            default:
                {
                    FlagInverter inverter = new FlagInverter(2, continuation, 2);
                    inverter.flag = (Boolean) value;
                    return inverter;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int mode = this.mode;
        Boolean flagValue = (Boolean) value;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
        switch (mode) {
            case 0:
                // A new instance is created per call, so the flag of one invocation never leaks
                // into another.
                return ((FlagInverter) create(flagValue, cont)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                return ((FlagInverter) create(flagValue, cont)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((FlagInverter) create(flagValue, cont)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        boolean value = this.flag;
        switch (mode) {
            case 0:
                pf.a_2.e(result);
                // Example: created with true, the body returns false.
                return !value;
            case 1:
                pf.a_2.e(result);
                return !value;
            default:
                pf.a_2.e(result);
                return !value;
        }
    }
}
