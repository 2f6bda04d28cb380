/*
 * Runs the root-shell CEC operations of RootScreenStrategy as one Kotlin suspend lambda whose int
 * field picks the body: 0 writes the sleep command, 1 queries the power state and maps the reply
 * to a PowerState, 2 writes the wakeup command, and any other value only returns Unit.
 * RootScreenStrategy hands an instance to withContext on the default dispatcher, which starts it
 * through invoke with the scope and the caller's continuation. invoke makes a fresh copy through
 * create and runs its invokeSuspend straight away. No body has a suspension point, so each value
 * comes back within that same call.
 */
package app.screen;

import app.adb.PowerState;
import app.adb.RootShell;
import app.alarm.ActivationEvent;
import app.telemetry2.LogUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

public final class RootScreenStrategyCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {
    
    /** Selects which body this instance runs. */
    public final int use;
    
    /**
     * Arity 2 matches the receiver-plus-continuation shape of Function2; the continuation is the
     * completion this copy reports to, null for the instances RootScreenStrategy builds.
     */
    public RootScreenStrategyCoroutine(int arity, Continuation continuation, int use) {
        super(arity, continuation);
        this.use = use;
    }
    
    @Override
    public Object invokeSuspend(Object object) {
        // Each body is straight-line code, so there is no label state machine and every call runs
        // to the end.
        switch (this.use) {
            case 0: {
                // Rethrows if the value passed in is a failed Result; invoke passes Unit.
                ResultKt.throwOnFailure(object);
                
                // Writes the command bytes to the CEC command node; the shell output is only
                // logged, so a failed write still ends in Unit.
                String result = RootShell.exec("echo '0x40 0x36' > /sys/class/cec/cmd",
                    true);
                
                LogUtil.infoWithTag("RootScreenStrategy", "CEC sleep result: " + result);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(object);
                
                // Sends the query, waits half a second, then keeps only register-dump lines
                // holding the RX buffer prefix 04 90; the pause gives the reply time to appear
                // before the dump is read.
                String result = RootShell.exec(
                    "echo \"0x40 0x8F\" > /sys/class/cec/cmd; sleep 0.5; cat /sys/class/cec/dump_reg | grep \"RX buffer: 04 90\"",
                    true);
                
                // Blank output means grep matched no reply line, or the shell returned nothing,
                // and maps to UNKNOWN.
                if (StringsKt.isBlank(result)) return PowerState.UNKNOWN;
                
                // ON is tested first, so if several reply lines appear and one holds 04 90 00 the
                // answer is ON; a single line ending 04 90 02 gives STANDBY, and any other byte
                // gives UNKNOWN.
                if (StringsKt.contains(result, "04 90 00", false)) {
                    return PowerState.ON;
                } else if (StringsKt.contains(result, "04 90 01", false) || StringsKt.contains(result, "04 90 02", false) || StringsKt.contains(result, "04 90 03", false)) {
                    return PowerState.STANDBY;
                } else {
                    return PowerState.UNKNOWN;
                }
            }
            case 2: {
                ResultKt.throwOnFailure(object);
                
                // Same shape as the sleep body with a different command byte; output is logged and
                // the result is Unit.
                String result = RootShell.exec("echo '0x40 0x04' > /sys/class/cec/cmd",
                    true);
                
                LogUtil.infoWithTag("RootScreenStrategy", "CEC wakeup result: " + result);
                return Unit.INSTANCE;
            }
            // Bodies 3 to 9 and the default only check the value passed in; they run only for
            // instances built with such a use.
            case 3: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 5: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 6: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 7: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 8: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public Continuation create(Object object, Continuation continuation) {
        // Makes a new instance bound to the completion continuation and carrying over use; the
        // first argument is dropped, since no body reads a receiver.
        switch (use) {
            case 0: {
                return new RootScreenStrategyCoroutine(2, continuation, 0);
            }
            case 1: {
                return new RootScreenStrategyCoroutine(2, continuation, 1);
            }
            case 2: {
                return new RootScreenStrategyCoroutine(2, continuation, 2);
            }
            case 3: {
                return new RootScreenStrategyCoroutine(2, continuation, 3);
            }
            case 4: {
                return new RootScreenStrategyCoroutine(2, continuation, 4);
            }
            case 5: {
                return new RootScreenStrategyCoroutine(2, continuation, 5);
            }
            case 6: {
                return new RootScreenStrategyCoroutine(2, continuation, 6);
            }
            case 7: {
                return new RootScreenStrategyCoroutine(2, continuation, 7);
            }
            case 8: {
                return new RootScreenStrategyCoroutine(2, continuation, 8);
            }
            case 9: {
                return new RootScreenStrategyCoroutine(2, continuation, 9);
            }
            default: {
                // Any use outside 0 to 9 becomes 10, which still takes the default branch in every
                // switch, so behaviour stays the same.
                return new RootScreenStrategyCoroutine(2, continuation, 10);
            }
        }
    }
    
    @Override
    public Object invoke(Object argument, Object continuation) {
        // The cast in each branch sets what argument must be: a CoroutineScope for 0 to 2, a
        // Number for 3 to 7 and 9, a Flow for 8, an ActivationEvent otherwise; another type throws
        // ClassCastException.
        switch ((use)) {
            case 0: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    (kotlinx.coroutines.CoroutineScope) argument, (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                // The body's result is dropped and Unit returned; the sleep body yields only Unit
                // anyway.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    (kotlinx.coroutines.CoroutineScope) argument, (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                // Only the query branch passes the body's value through, so withContext in
                // RootScreenStrategy.load receives the PowerState itself.
                return coroutine.invokeSuspend(unit);
            }
            case 2: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    (kotlinx.coroutines.CoroutineScope) argument, (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    (Flow) argument, (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    Number.class.cast(argument).longValue(), (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                // Reached for use 10 or any value outside 0 to 9; the copy gets use 10 and runs
                // the no-op body.
                RootScreenStrategyCoroutine coroutine = (RootScreenStrategyCoroutine) create(
                    (ActivationEvent) argument, (Continuation) continuation);
                
                Unit unit = Unit.INSTANCE;
                
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }
}
