/*
 * Coroutine body that decides whether a wait must stop, by comparing each incoming TimeStatus and
 * interruption flag with the clock revision captured at construction. Interruption takes
 * precedence over a clock change. Example: built with revision 7, a status of revision 8 gives
 * CLOCK_CHANGED, and the same status with the interrupted flag set gives INTERRUPTED.
 */
package alarm.schedule;

import app.time.TimeStatus;

/**
 * Per-wait check: returns {@link WaitOutcome#INTERRUPTED} when interrupted,
 * {@link WaitOutcome#CLOCK_CHANGED} when the clock revision differs, otherwise null.
 */
public final class WaitInterruptCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public TimeStatus state;
    public boolean flag;
    public final long revision;

    public WaitInterruptCheck(long revision, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.revision = revision;
    }

    @Override
    public final Object invoke(Object status, Object interrupted, Object continuation) {
        TimeStatus timeStatus = (TimeStatus) status;
        boolean interruptedValue = (Boolean) interrupted;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
        WaitInterruptCheck check = new WaitInterruptCheck(revision, cont);
        check.state = timeStatus;
        check.flag = interruptedValue;
        return check.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TimeStatus timeStatus = state;
        boolean interrupted = flag;
        pf.a_2.e(result);
        if (interrupted) {
            return WaitOutcome.INTERRUPTED;
        }
        // Checked only when not interrupted; a null status then throws NullPointerException.
        if (timeStatus.revision != revision) {
            return WaitOutcome.CLOCK_CHANGED;
        }
        return null;
    }
}
