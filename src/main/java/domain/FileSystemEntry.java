package domain;

/** A node of a described file tree: a file or a directory. */
public interface FileSystemEntry {
}
