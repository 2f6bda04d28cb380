/*
 * Coroutine lambda that takes an AlarmLevelState, an ActivationPhase, three booleans and a
 * continuation, and maps them to a Triple of the level state, a phase name and the first boolean.
 * invoke copies the arguments into fields of a fresh instance and runs its body at once; the body
 * never suspends. The phase name also reads the scheduler's activeAlarm and currentLevel, so the
 * result depends on that shared state at the moment of the call.
 */
package alarm.schedule;

import app.alarm.ActivationPhase;
import app.alarm.AlarmLevelState;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateFunction extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public AlarmLevelState L$0;
    public ActivationPhase L$1;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public final AlarmScheduler this$0;

    public PlaybackStateFunction(AlarmScheduler alarmScheduler, Continuation continuation) {
        super(6, continuation);
        this.this$0 = alarmScheduler;
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        PlaybackStateFunction playbackStateFunction = new PlaybackStateFunction(this.this$0, (Continuation) obj6);
        playbackStateFunction.L$0 = (AlarmLevelState) obj;
        playbackStateFunction.L$1 = (ActivationPhase) obj2;
        // The boolean arguments are unboxed here, so a null among them fails with
        // NullPointerException.
        playbackStateFunction.Z$0 = (Boolean) obj3;
        playbackStateFunction.Z$1 = (Boolean) obj4;
        playbackStateFunction.Z$2 = (Boolean) obj5;
        return playbackStateFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AlarmLevelState alarmLevelState = L$0;
        ActivationPhase activationPhase = L$1;
        boolean z = Z$0;
        boolean z2 = Z$1;
        boolean z3 = Z$2;
        ResultKt.throwOnFailure(obj);
        // The phase is chosen in this order. If the state's alarmId is 0, it is the given phase's
        // name. Otherwise, if Z$1 is false, it is SUSPENDED. Otherwise it is PENDING when Z$2 is
        // true, no alarm is active, or currentLevel differs from the state's active level; in
        // every other case it is the phase name. Example: alarmId 5, Z$1 true, Z$2 false, an
        // active alarm and equal levels yield the phase's own name.
        return new Triple(alarmLevelState, alarmLevelState.alarmId == 0 ? activationPhase.name() : !z2 ? "SUSPENDED" : (z3 || this.this$0.activeAlarm == null || !Intrinsics.areEqual(this.this$0.currentLevel, alarmLevelState.activeLevel())) ? "PENDING" : activationPhase.name(), Boolean.valueOf(z));
    }
}
