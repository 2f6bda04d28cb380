/*
 * Holds a store and a scope together as one immutable pair, with no behavior of its own.
 */
package parcel.compat;

import lg.PaintLayer;

import z0.a0_2;

public final class ScopedBinding {
    public final a0_2 store;
    public final PaintLayer scope;

    public ScopedBinding(a0_2 store, PaintLayer scope) {
        super();
        this.store = store;
        this.scope = scope;
    }
}
