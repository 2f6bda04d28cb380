/*
 * Continuation for CecSleepReceiver.work: when resumed it stores the value, sets the sign bit of
 * state and calls work on the same receiver with itself.
 */
package app.receivers;

import ua.callalin.stream.service.hibernate.CecSleepReceiver;

import vf.c_2;

public final class SleepContinuation extends c_2 {
    public final CecSleepReceiver receiver;
    public Object result;
    public int state;

    public SleepContinuation(CecSleepReceiver cecSleepReceiver, c_2 continuation) {
        super(continuation);
        this.receiver = cecSleepReceiver;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        this.state |= Integer.MIN_VALUE;
        return this.receiver.work(this);
    }
}
