/*
 * Resume state for ItemLoader.load that holds the current item and result. invokeSuspend stores
 * the resumed value, sets the sign bit of stateBits and calls load again with this object.
 */
package app.background;

import app.playlist2.ContentItem;

public final class ResourceStepState extends vf.c_2 {
    public Object result;
    public ContentItem item;
    public int stateBits;
    public final ItemLoader owner;

    public ResourceStepState(ItemLoader itemLoader, vf.c_2 continuation) {
        super(continuation);
        this.owner = itemLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
