package device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.di.ProducerTask;

import kotlin.collections.CollectionsKt;

import domain.DirectoryEntry;
import domain.FileEntry;
import domain.FileSystemEntry;
import domain.StorageInfo;
import domain.StorageStats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.LazyKt;

/**
 * Reports storage figures for the domain through StorageInfo. getStorageStats reads the data
 * partition with StatFs and converts block counts into byte totals. describeFile turns a file or
 * directory tree into FileEntry and DirectoryEntry values by recursion. A directory File is
 * produced lazily by a ProducerTask bound to this provider.
 */
public final class StorageInfoProvider implements StorageInfo {

    public final StorageStats getStorageStats() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = statFs.getBlockSizeLong();
        long freeBlocks = statFs.getAvailableBlocksLong();
        long totalBlocks = statFs.getBlockCountLong();

        // Byte counts are block size times block count; with 4096-byte blocks, 1000 total and 250
        // available, this gives 4,096,000 total and 1,024,000 available. The available count is
        // the blocks open to the app, not every free block.
        return new StorageStats(blockSize * totalBlocks, blockSize * freeBlocks);
    }

    public final Context context;
    public final kotlin.Lazy directory;

    public StorageInfoProvider(Context context) {
        this.context = context;

        // The lazy runs this task only on the first getDirectory call and caches the File it
        // returns.
        ProducerTask producer = new ProducerTask(26, this);
        directory = LazyKt.lazy(producer);
    }

    public final File getDirectory() {
        return (File) this.directory.getValue();
    }

    /**
     * Recursion follows the directory tree depth first, so each nested directory becomes a
     * DirectoryEntry whose entries hold its own children.
     */
    public static FileSystemEntry describeFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            List list;

            // listFiles returns null when a directory cannot be listed; such a directory is
            // reported with an empty entry list instead of failing.
            if (files != null) {
                ArrayList children = new ArrayList<>(files.length);
                list = children;
                for (File child : files) {
                    Objects.requireNonNull(child);
                    children.add(describeFile(child));
                }
            } else {
                list = null;
            }

            List entries = list == null ? CollectionsKt.emptyList() : list;
            return new DirectoryEntry(file.getName(), entries);
        }

        String name = file.getName();
        long length = file.length();
        return new FileEntry(length, name);
    }
}
