/*
 * Downloads an image item into the local file that the resolver chooses for it, passing the URL,
 * that file, the expected size and the caller's callback to the store's download. If the download
 * suspends, the marker returns to the caller; any other outcome yields Unit.
 */
package app.background;

import app.download.SuspendBlock;
import app.download2.FileDownloader;
import app.playlist2.ContentItem;
import app.playlist2.ImageContent;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import media.integrity.ContentStore;
import media.integrity.StorageOps;
import widget.cache.MediaDownloader;

/**
 * Fetches a content item to local storage using the storage registry and
 * the cache resolver.
 */
public final class ScriptFetcher implements SuspendBlock {

    public final StorageOps store;
    public final MediaDownloader resolver;

    public ScriptFetcher(MediaDownloader resolver, StorageOps store) {
        this.resolver = resolver;
        this.store = store;
    }

    @Override
    public final Object invoke(ContentItem item, Function2 ref, Continuation continuation) {
        // Items that are not ImageContent fail this cast with ClassCastException.
        ImageContent image = (ImageContent) item;
        MediaDownloader resolver = this.resolver;
        StorageOps store = this.store;
        // The constructor's resolver must implement ContentStore and its store must implement
        // FileDownloader, or these casts fail.
        File file = ((ContentStore) resolver).resolveFile(image);
        String url = image.url;
        long size = image.size;
        Object downloaded = ((FileDownloader) store).download(url, file, size, ref, continuation);
        return downloaded == CoroutineSingletons.COROUTINE_SUSPENDED ? downloaded : Unit.INSTANCE;
    }
}
