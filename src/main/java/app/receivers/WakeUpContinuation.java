/*
 * Continuation for CecWakeUpReceiver.work: when resumed it stores the value, sets the sign bit of
 * state and calls work on the same receiver with itself.
 */
package app.receivers;

import ua.callalin.stream.service.hibernate.CecWakeUpReceiver;

import vf.c_2;

public final class WakeUpContinuation extends c_2 {
    public final CecWakeUpReceiver receiver;
    public Object result;
    public int state;

    public WakeUpContinuation(CecWakeUpReceiver cecWakeUpReceiver, c_2 continuation) {
        super(continuation);
        this.receiver = cecWakeUpReceiver;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        this.state |= Integer.MIN_VALUE;
        return this.receiver.work(this);
    }
}
