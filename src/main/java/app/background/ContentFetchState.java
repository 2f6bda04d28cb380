/*
 * Resume state for ContentLoader.fetch: invokeSuspend stores the resumed value, sets the sign bit
 * of stateBits and calls fetch again with this object.
 */
package app.background;

public final class ContentFetchState extends vf.c_2 {
    public Object result;
    public int stateBits;
    public final ContentLoader owner;

    public ContentFetchState(ContentLoader contentLoader, vf.c_2 continuation) {
        super(continuation);
        this.owner = contentLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
