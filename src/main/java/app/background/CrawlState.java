/*
 * Carries the queue, visited set, child list, current resource, depth, entry, URL, file and
 * directory of a paused WidgetDispatcher.cacheWidgetResources call. On resume it saves the result,
 * sets the sign bit of stateBits and calls cacheWidgetResources again with this object.
 */
package app.background;

import app.widget.snapshot.WidgetDispatcher;
import java.io.File;
import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.List;
import media.integrity.ContentFile;

public final class CrawlState extends vf.c_2 {
    public File file;
    public File dir;
    public ArrayDeque queue;
    public LinkedHashSet visited;
    public List children;
    public fg.s_2 ref;
    public ResourceRef current;
    public ContentFile entry;
    public int depth;
    public Object result;
    public int stateBits;
    public final WidgetDispatcher owner;
    public String url;
    public eg.p_2 action;

    public CrawlState(WidgetDispatcher widgetDispatcher, vf.c_2 continuation) {
        super(continuation);
        this.owner = widgetDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.cacheWidgetResources(null, null, null, this);
    }
}
