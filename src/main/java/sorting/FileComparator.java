package sorting;

import java.io.File;
import java.util.Comparator;

/** Orders files newest first by last-modified time (App's log pruning; kind 9). */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
