/*
 * Carries an iterator, the current item and an offset for a paused
 * SchemaSizeCalculator.calculateSize call. invokeSuspend stores the resumed value, sets the sign
 * bit of stateBits and re-enters calculateSize with itself.
 */
package app.background;

import app.playlist2.ContentItem;
import java.util.Iterator;

public final class ResourceIterState extends vf.c_2 {
    public Iterator iterator;
    public ContentItem item;
    public long offset;
    public Object result;
    public int stateBits;
    public final SchemaSizeCalculator owner;

    public ResourceIterState(SchemaSizeCalculator schemaSizeCalculator, vf.c_2 continuation) {
        super(continuation);
        this.owner = schemaSizeCalculator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.calculateSize(null, this);
    }
}
