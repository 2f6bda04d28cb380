/*
 * Adapts a DispatchFunction to a raw Predicate so it can be handed to collection filters such as
 * removeIf; test passes each element to the function and unboxes the Boolean it returns.
 */
package playlist;

import java.util.function.Predicate;

import app.capture.DispatchFunction;

/**
 * Returns the function's Boolean result, which must not be null.
 */
public final class ConditionPredicate implements Predicate {
    public final int kind;
    public final Object arg;

    public ConditionPredicate(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            default:
                return ((Boolean) ((DispatchFunction) this.arg).invoke(obj)).booleanValue();
        }
    }
}
