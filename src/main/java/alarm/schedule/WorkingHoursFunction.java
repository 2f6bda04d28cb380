/*
 * Coroutine lambda with three bodies, each reacting to a boolean emitted to AlarmScheduler.
 * Variant 0 follows working hours. On true it flags a waiting alarm (non-zero alarmId) as deferred
 * and retries it; on false it flags it deferred and tears down any running alarm. Variants 1 and 2
 * retry the pending alarm whenever their value is true, each with its own log reason. invoke
 * builds a fresh instance through create and runs the body at once; no body suspends, so invoke
 * returns Unit.
 */
package alarm.schedule;

import app.alarm.ActivationPhase;
import app.telemetry2.LogUtil;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WorkingHoursFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    // selects which of the merged lambda bodies runs
    public final int variant;
    public final AlarmScheduler this$0;

    public WorkingHoursFunction(AlarmScheduler alarmScheduler, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.this$0 = alarmScheduler;
    }

    /**
     * Builds a new instance of the same variant with the boolean argument bound to Z$0; every
     * branch does the same.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                WorkingHoursFunction workingHoursFunction = new WorkingHoursFunction(this.this$0, continuation, 0);
                workingHoursFunction.Z$0 = (Boolean) obj;
                return workingHoursFunction;
            }
            case 1: {
                WorkingHoursFunction workingHoursFunction = new WorkingHoursFunction(this.this$0, continuation, 1);
                workingHoursFunction.Z$0 = (Boolean) obj;
                return workingHoursFunction;
            }
            default: {
                WorkingHoursFunction workingHoursFunction = new WorkingHoursFunction(this.this$0, continuation, 2);
                workingHoursFunction.Z$0 = (Boolean) obj;
                return workingHoursFunction;
            }
        }
    }

    /**
     * The result of invokeSuspend is discarded and Unit returned, which matches because every body
     * returns Unit without suspending.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Boolean bool = (Boolean) obj;
        // Unboxing makes a null argument fail with NullPointerException before create runs.
        bool.booleanValue();
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0: {
                WorkingHoursFunction workingHoursFunction = (WorkingHoursFunction) create(bool, continuation);
                Unit unit = Unit.INSTANCE;
                workingHoursFunction.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                WorkingHoursFunction workingHoursFunction = (WorkingHoursFunction) create(bool, continuation);
                Unit unit = Unit.INSTANCE;
                workingHoursFunction.invokeSuspend(unit);
                return unit;
            }
            default: {
                WorkingHoursFunction workingHoursFunction = (WorkingHoursFunction) create(bool, continuation);
                Unit unit = Unit.INSTANCE;
                workingHoursFunction.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = Z$0;
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Working hours began: a non-zero alarmId means an alarm is waiting, so it is
                // flagged deferred and retried.
                if (z) {
                    if (this.this$0.alarmId != 0) {
                        this.this$0.deferred = true;
                        this.this$0.retryPendingAlarm("Working hours started");
                    }
                } else {
                    MutableStateFlow modeState = this.this$0.modeState;
                    // Outside working hours a waiting alarm is still flagged deferred, whether or
                    // not anything is running.
                    if (this.this$0.alarmId != 0) {
                        this.this$0.deferred = true;
                    }
                    // Teardown runs only if an alarm object exists or the mode is not OFF. The
                    // steps go in this order: cancel the job, drop the references, release the
                    // controller, then set OFF. Observers of modeState therefore see OFF only
                    // after the release.
                    if (this.this$0.activeAlarm != null || modeState.getValue() != ActivationPhase.OFF) {
                        Job jobHandle = this.this$0.job;
                        if (jobHandle != null) {
                            jobHandle.cancel(null);
                        }
                        this.this$0.job = null;
                        this.this$0.activeAlarm = null;
                        AlarmScheduler alarmScheduler = this.this$0;
                        ((VideoScheduler) alarmScheduler.controller).release();
                        modeState.setValue(ActivationPhase.OFF);
                        LogUtil.infoWithTag("AlarmScheduler", "Alarm suspended outside working hours");
                    }
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Retries only on true; false is ignored.
                if (z) {
                    this.this$0.retryPendingAlarm("Video listener attached");
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // Same pattern as variant 1, with a reason naming base playback.
                if (z) {
                    this.this$0.retryPendingAlarm("Base playback started");
                }
                return unit;
        }
    }
}
