package domain;

import java.util.List;

/** A directory of a described tree, with its children. */
public final class DirectoryEntry implements FileSystemEntry {
    public final String name;
    public final List<FileSystemEntry> children;

    public DirectoryEntry(String name, List<FileSystemEntry> children) {
        this.name = name;
        this.children = children;
    }
}
