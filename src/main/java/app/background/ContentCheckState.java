/*
 * Holds the length, file, URL, name and last result for a paused ContentLoader.check call. On
 * resume it records the result, sets the sign bit of stateBits and re-enters check with itself as
 * the continuation.
 */
package app.background;

import java.io.File;

public final class ContentCheckState extends vf.c_2 {
    public long length;
    public Object result;
    public int stateBits;
    public final ContentLoader owner;
    public File file;
    public String url;
    public String name;

    public ContentCheckState(ContentLoader contentLoader, vf.c_2 continuation) {
        super(continuation);
        this.owner = contentLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.check(null, 0L, this);
    }
}
