/*
 * Holds a value in a tg.w0_2 state holder and changes it with retry loops. The no-argument
 * constructor starts from InitialState and is used with getState and updateState. The int
 * constructor starts from a zeroed int array of that length and is used with
 * incrementTableVersions.
 */
package app.store;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidationState {

    public final tg.w0_2 state;

    public InvalidationState() {
        super();
        Object initialState = InitialState.INSTANCE;
        tg.w0_2 stateFlow = tg.q0.a(initialState);
        this.state = stateFlow;
    }

    public InvalidationState(int n) {
        super();
        tg.w0_2 stateFlow = tg.q0.a(new int[n]);
        this.state = stateFlow;
    }

    public final StoreState getState() {
        Object value = this.state.getValue();
        return (StoreState) value;
    }

    public final void incrementTableVersions(final Set tableIds) {
        Intrinsics.f(tableIds, "tableIds");
        // An empty set returns at once, so the holder is not written at all.
        if (!tableIds.isEmpty()) {
            tg.w0_2 $this$update$iv = this.state;

            while (true) {
                Object oldValue$iv = $this$update$iv.getValue();
                int[] prev = (int[]) oldValue$iv;
                int size$iv = prev.length;
                int[] next = new int[size$iv];

                for (int i = 0; i < size$iv; i++) {
                    // The new array is a copy in which each index found in tableIds is raised by
                    // one. For example, [0, 2, 5] with tableIds {1} becomes [0, 3, 5]. Indices
                    // outside the array are ignored.
                    next[i] = tableIds.contains(i) ? prev[i] + 1 : prev[i];
                }

                // h only replaces the value if it is still oldValue. If another thread changed it
                // first, the loop reads the new array and rebuilds.
                if ($this$update$iv.h(oldValue$iv, next)) {
                    break;
                }
            }
        }
    }

    public final void updateState(final StoreState newState) {
        Intrinsics.f(newState, "newState");

        tg.w0_2 $this$update$iv = this.state;

        while (true) {
            Object oldValue$iv = $this$update$iv.getValue();
            StoreState prev = (StoreState) oldValue$iv;

            // A kezdeti és a hibás állapotot mindig felülírja;
            // adatállapotot csak nagyobb verzió ír felül; a végső állapot marad.
            StoreState next;
            if (prev instanceof ReadErrorState || Intrinsics.areEqual(prev, InitialState.INSTANCE)) {
                next = newState;
            } else if (prev instanceof DataState) {
                // The version must be strictly greater. If the current DataState has version 3, a
                // new state with version 3 is dropped and the current one is kept.
                next = newState.version > prev.version ? newState : prev;
            } else if (prev instanceof FinalState) {
                next = prev;
            } else {
                // Any StoreState subclass not handled above makes the update throw.
                throw new d9.a_2(7);
            }

            // As in incrementTableVersions, a failed compare-and-set retries the choice against
            // the newer value.
            if ($this$update$iv.h(oldValue$iv, next)) {
                break;
            }
        }
    }

}
