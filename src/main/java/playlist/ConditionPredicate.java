package playlist;

import java.util.function.Predicate;

import app.capture.DispatchFunction;

import dom.ResourceType;

import y8.BoundedMap;

/**
 * 0 returns the function's Boolean result, which must not be null; 1 tests class membership; other
 * kinds test whether a BoundedMap exceeds its limit.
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
            case 0:
                return ((Boolean) ((DispatchFunction) this.arg).invoke(obj)).booleanValue();
            case 1:
                return ((Class) this.arg).isInstance((ResourceType) obj);
            default:
                BoundedMap predicate = (BoundedMap) this.arg;
                return predicate.size() > predicate.limit;
        }
    }
}
