/*
 * Keeps the value that RecoveryController.sortedCopy returns for a list given to the constructor,
 * computed once with the shared SORT_ORDER request.
 */
package media.bundle;

import collect.HealthState;
import collect.MemoryRecoveryRequest;
import collect.NaturalOrdering;
import collect.RecoveryController;
import collect.StateFlow;
import sorting.IntComparator;

import util.Util;

import java.util.List;

public final class ImmutableList {

    public final StateFlow items;
    /**
     * Built once at class load and used by every constructor call, including the one the static
     * block makes.
     */
    public static final MemoryRecoveryRequest SORT_ORDER = new MemoryRecoveryRequest(new IntComparator(21), NaturalOrdering.INSTANCE);
    
    static {
        HealthState state = RecoveryController.DEFAULT;
        StateFlow stateFlow = StateFlow.EMPTY;
        new ImmutableList(stateFlow);
        Util.toKey(0);
        Util.toKey(1);
    }

    public ImmutableList(List list) {
        this.items = RecoveryController.sortedCopy(SORT_ORDER, list);
    }
}
