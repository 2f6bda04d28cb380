/*
 * Offers static download helpers that cast the given StorageOps to MediaDownloader, so the
 * instance passed in must be a MediaDownloader. downloadContent writes into the ContentFile's
 * file; downloadFile returns the downloader's result as is.
 */
package media.integrity;

import java.io.File;

import download.DownloadSchedulers;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import storage.MediaDownloader;

public interface StorageOps {
    static Object downloadContent(StorageOps storageOps, String url, ContentFile contentFile, vf.c_2 continuation) {
        DownloadSchedulers schedulers = new DownloadSchedulers(2, null, 4);
        Object result = MediaDownloader.downloadWithDefaults((MediaDownloader) storageOps, url, contentFile.file,
                schedulers, null, contentFile, null, continuation, 104);
        // COROUTINE_SUSPENDED tells the caller the download is still running, and any finished
        // result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    static Object downloadFile(StorageOps storageOps, String url, File file, long size, vf.c_2 continuation) {
        DownloadSchedulers schedulers = new DownloadSchedulers(2, null, 3);
        return ((MediaDownloader) storageOps).download(url, file, size, schedulers, continuation);
    }
}
