/*
 * A suspending callback that processes a ContentItem with a FetchContext and reports its result
 * through the continuation.
 */
package app.download;

import app.background.FetchContext;
import app.playlist2.ContentItem;

import coroutines.Continuation;

public interface SuspendBlock {
    Object invoke(ContentItem item, FetchContext context, Continuation $completion);
}
