/*
 * Two coroutine lambdas over a pair of booleans, chosen by variant: variant 0 returns them as a
 * Pair, and any other variant returns their logical OR. invoke unboxes the booleans into fields of
 * a fresh instance and runs invokeSuspend at once, so the result comes back directly without
 * suspending. The constructor forwards its arity to SuspendLambda, and invoke always passes 3.
 */
package app.wifi;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class BooleanOrFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean Z$0;
    public boolean Z$1;
    // selects which of the merged lambda bodies runs
    public final int variant;

    public BooleanOrFunction(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        // A null first argument makes the unboxing below fail with NullPointerException.
        Boolean bool = (Boolean) obj;
        switch (variant) {
            case 0: {
                boolean z = bool;
                boolean z2 = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                BooleanOrFunction booleanOrFunction = new BooleanOrFunction(3, continuation, 0);
                booleanOrFunction.Z$0 = z;
                booleanOrFunction.Z$1 = z2;
                return booleanOrFunction.invokeSuspend(Unit.INSTANCE);
            }
            // Any non-zero variant builds a variant-1 instance, which takes the OR branch.
            default: {
                boolean z = bool;
                boolean z2 = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                BooleanOrFunction booleanOrFunction = new BooleanOrFunction(3, continuation, 1);
                booleanOrFunction.Z$0 = z;
                booleanOrFunction.Z$1 = z2;
                return booleanOrFunction.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean z = Z$0;
                boolean z2 = Z$1;
                ResultKt.throwOnFailure(obj);
                return new Pair(Boolean.valueOf(z), Boolean.valueOf(z2));
            }
            default: {
                boolean z = Z$0;
                boolean z2 = Z$1;
                ResultKt.throwOnFailure(obj);
                // Example: false and true give true; only false and false give false.
                return Boolean.valueOf(z || z2);
            }
        }
    }
}
