package app.background;

import app.download.SuspendBlock;
import app.playlist2.ContentItem;
import app.playlist2.VideoContent;
import content.ContentSource;
import java.io.File;
import media.integrity.BufferPools;
import media.integrity.MediaIntegrityRepair;
import media.integrity.StorageOps;
import widget.cache.CacheResolver;

/**
 * Fetches a media asset to local storage using the storage registry and the cache
 * resolver.
 */
public final class AssetFetcher implements SuspendBlock {

    public final StorageOps store;
    public final CacheResolver resolver;

    public AssetFetcher(CacheResolver resolver, StorageOps store) {
        this.resolver = resolver;
        this.store = store;
    }

    @Override
    public final Object invoke(ContentItem item, FetchContext ref, tf.c_2 continuation) {
        VideoContent video = (VideoContent) item;
        CacheResolver resolver = this.resolver;
        StorageOps store = this.store;
        File file = ((ContentSource) resolver).resolveFile(video);
        zg.a_2[] pool = BufferPools.pool;
        String url = video.url;
        long size = video.size;
        vf.c_2 cont = (vf.c_2) continuation;
        xg.e_2 dispatcher = qg.j0_2.a;
        // Runs the repair on the background dispatcher
        Object repaired = qg.a0_2.F(xg.d_2.h, new MediaIntegrityRepair(size, file, url, store, ref, null), cont);
        // Net effect: the suspension marker is returned as is, and every other outcome becomes
        // pf.w_2.a.
        return (repaired != uf.a_2.COROUTINE_SUSPENDED ? pf.w_2.a : repaired) == uf.a_2.COROUTINE_SUSPENDED ? repaired : pf.w_2.a;
    }
}
