package domain;

/** A file of a described tree, with its length in bytes. */
public final class FileEntry implements FileSystemEntry {
    public final long length;
    public final String name;

    public FileEntry(long length, String name) {
        this.length = length;
        this.name = name;
    }
}
