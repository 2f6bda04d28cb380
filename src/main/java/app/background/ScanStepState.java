/*
 * Carries an iterator and the current entry, file and name for a paused
 * WebCacheUpdater.fetchHtmlResources call. invokeSuspend stores the resumed value, sets the sign
 * bit of stateBits and re-enters fetchHtmlResources with itself. The declared IOException and
 * URISyntaxException come straight from that call.
 */
package app.background;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Iterator;
import media.integrity.ContentFile;

public final class ScanStepState extends vf.c_2 {
    public ContentFile entry;
    public File file;
    public Iterator iterator;
    public String name;
    public Object result;
    public int stateBits;
    public final WebCacheUpdater owner;

    public ScanStepState(WebCacheUpdater webCacheUpdater, vf.c_2 continuation) {
        super(continuation);
        this.owner = webCacheUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException, URISyntaxException {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchHtmlResources(null, null, this);
    }
}
