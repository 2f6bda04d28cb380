package app.background;

import app.download.SuspendBlock;
import app.download2.FileDownloader;
import app.playlist2.ContentItem;
import app.playlist2.TrackItem;
import content.ContentSource;
import java.io.File;
import media.integrity.StorageOps;
import widget.cache.CacheResolver;

/**
 * Fetches a content item to local storage using the storage registry and the cache resolver.
 */
public final class ContentFetcher implements SuspendBlock {

    public final StorageOps store;
    public final CacheResolver resolver;

    public ContentFetcher(CacheResolver resolver, StorageOps store) {
        this.resolver = resolver;
        this.store = store;
    }

    @Override
    public final Object invoke(ContentItem item, FetchContext ref, tf.c_2 continuation) {
        TrackItem track = (TrackItem) item;
        CacheResolver resolver = this.resolver;
        StorageOps store = this.store;
        File file = ((ContentSource) resolver).resolveFile(track);
        String url = track.url;
        long size = track.size;
        Object downloaded = ((FileDownloader) store).download(url, file, size, ref, (vf.c_2) continuation);
        // The suspension marker is passed through unchanged; a finished download's result is
        // dropped in favour of pf.w_2.a.
        return downloaded == uf.a_2.COROUTINE_SUSPENDED ? downloaded : pf.w_2.a;
    }
}
