package sorting;

import java.io.File;
import java.util.Comparator;

/** Orders files by name (TaskContinuation case 16, log concatenation; kind 10). */
public final class FileNameComparator implements Comparator<File> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
