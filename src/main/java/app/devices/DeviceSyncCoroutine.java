/*
 * One class serves as three suspend lambdas over a TimeSyncManager, and kind picks which one runs.
 * invoke builds a fresh instance of the same kind through create and runs it once with Unit.
 * invokeSuspend rethrows a failed result, then starts the sync loop. Kind 2 first schedules a
 * state update if the manager is running. No branch suspends, so each call finishes in one step
 * and returns Unit.
 */
package app.devices;

import app.time.TimeStatus;

import core.Result;
import core.Unit;

import coroutines.Continuation;

import functions.CoroutineScope;

import suspending.BaseContinuation;

public final class DeviceSyncCoroutine extends BaseContinuation implements CoroutineScope {
    public final int kind;
    public final TimeSyncManager timeSyncManager;

    public DeviceSyncCoroutine(TimeSyncManager timeSyncManager, Continuation continuation, int i) {
        super(2, continuation);
        this.timeSyncManager = timeSyncManager;
        this.kind = i;

    }

    @Override
    public Continuation create(Object data, Continuation continuation) {
        // The data argument is ignored, and any kind other than 0 or 1 produces a kind-2 instance.
        switch(kind) {
            case 0:
                return new DeviceSyncCoroutine(timeSyncManager, continuation, 0);
            case 1:
                return new DeviceSyncCoroutine(timeSyncManager, continuation, 1);
            default:
                return new DeviceSyncCoroutine(timeSyncManager, continuation, 2);
        }
    }

    @Override
    public Object invoke(Object data, Object continuation) {
        switch (kind) {
            case 0:
                ((Boolean) data).booleanValue();
                // The Boolean cast above rejects other types with ClassCastException, but its
                // value is never used.
                DeviceSyncCoroutine con = (DeviceSyncCoroutine) create(data, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                con.invokeSuspend(unit);
                return unit;
            case 1:
                ((Boolean) data).booleanValue();
                DeviceSyncCoroutine con2 = (DeviceSyncCoroutine) create(data, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                con2.invokeSuspend(unit2);
                return unit2;
            default:
                // data is cast to TimeStatus only as a type check; create discards it.
                DeviceSyncCoroutine coroutine = (DeviceSyncCoroutine) create((TimeStatus) data, (Continuation) continuation);
                Unit unit3 = Unit.INSTANCE;
                coroutine.invokeSuspend(unit3);
                return unit3;

        }
    }

    @Override
    public Object invokeSuspend(Object obj) {

        TimeSyncManager timeSyncManager = this.timeSyncManager;
        switch (kind)
        {
            case 0:
                // throwOnFailure rethrows when obj carries a failure, so the loop starts only on a
                // successful resume.
                Result.throwOnFailure(obj);
                timeSyncManager.startSyncLoop();
                return Unit.INSTANCE;
            case 1:
                Result.throwOnFailure(obj);
                timeSyncManager.startSyncLoop();
                return Unit.INSTANCE;
            default:
                Result.throwOnFailure(obj);
                // A state update is scheduled before the loop restarts only while the manager
                // reports running; a stopped manager just restarts the loop.
                if (timeSyncManager.running)
                {
                    timeSyncManager.scheduleStateUpdate();
                }
                timeSyncManager.startSyncLoop();
                return Unit.INSTANCE;
        }

    }
}
