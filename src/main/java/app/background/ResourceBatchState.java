/*
 * Carries the schema, its iterator, the current item, an offset, a ByteSize log, an action and two
 * references for a paused SchemaSizeCalculator.downloadSchema call. On resume it stores the value,
 * sets the sign bit of stateBits and calls downloadSchema again with this object.
 */
package app.background;

import app.playlist2.ContentItem;
import app.playlist2.Schema;
import app.telemetry2.ByteSize;
import java.util.Iterator;

public final class ResourceBatchState extends vf.c_2 {
    public fg.s_2 cursor;
    public Schema plan;
    public ContentItem item;
    public Iterator iterator;
    public long offset;
    public fg.s_2 nextRef;
    public eg.p_2 action;
    public ByteSize log;
    public Object result;
    public int stateBits;
    public final SchemaSizeCalculator owner;

    public ResourceBatchState(SchemaSizeCalculator schemaSizeCalculator, vf.c_2 continuation) {
        super(continuation);
        this.owner = schemaSizeCalculator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.downloadSchema(null, null, this);
    }
}
