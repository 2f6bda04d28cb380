/*
 * Resolves the local file for a video item through the resolver, then runs MediaIntegrityRepair on
 * the IO dispatcher with the item's size and URL, the storage ops and the caller's callback. If
 * that call suspends, the suspension marker goes back to the caller; otherwise the method yields
 * Unit.
 */
package app.background;

import app.download.SuspendBlock;
import app.playlist2.ContentItem;
import app.playlist2.VideoContent;
import java.io.File;
import media.integrity.BufferPools;
import media.integrity.MediaIntegrityRepair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlin.jvm.functions.Function2;
import media.integrity.ContentStore;
import media.integrity.StorageOps;
import widget.cache.MediaDownloader;

/**
 * Fetches a media asset to local storage using the storage registry and the cache
 * resolver.
 */
public final class AssetFetcher implements SuspendBlock {

    public final StorageOps store;
    public final MediaDownloader resolver;

    public AssetFetcher(MediaDownloader resolver, StorageOps store) {
        this.resolver = resolver;
        this.store = store;
    }

    @Override
    public final Object invoke(ContentItem item, Function2 ref, Continuation continuation) {
        // Any item that is not VideoContent fails this cast with ClassCastException, so only video
        // items may be routed here.
        VideoContent video = (VideoContent) item;
        MediaDownloader resolver = this.resolver;
        StorageOps store = this.store;
        // The resolver must also implement ContentStore, or this cast fails before any work
        // starts.
        File file = ((ContentStore) resolver).resolveFile(video);
        Mutex[] pool = BufferPools.pool;
        String url = video.url;
        long size = video.size;
        Continuation cont = continuation;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Runs the repair on the background dispatcher
        Object repaired = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> MediaIntegrityRepair.INSTANCE.repairMediaIntegrity(size, file, url, store, ref, (Continuation) c), cont);
        // Reduces the outcome to two cases: the suspension marker when withContext suspended,
        // otherwise Unit, dropping whatever the repair returned.
        return (repaired != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : repaired) == CoroutineSingletons.COROUTINE_SUSPENDED ? repaired : Unit.INSTANCE;
    }
}
