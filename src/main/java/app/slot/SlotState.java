/*
 * Holds an object array, a size count starting at zero, and an f_2 owner.
 */
package app.slot;

import app.logging2.f_2;

public final class SlotState {
    public Object[] items;
    public int size = 0;

    public f_2 owner;
}
