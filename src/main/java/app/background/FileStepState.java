/*
 * Resume state for WebCacheUpdater.invoke that holds a file and the last result. invokeSuspend
 * stores the resumed value, sets the sign bit of stateBits and calls invoke again with this
 * object.
 */
package app.background;

import java.io.File;

public final class FileStepState extends vf.c_2 {
    public File file;
    public Object result;
    public int stateBits;
    public final WebCacheUpdater owner;

    public FileStepState(WebCacheUpdater webCacheUpdater, vf.c_2 continuation) {
        super(continuation);
        this.owner = webCacheUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
