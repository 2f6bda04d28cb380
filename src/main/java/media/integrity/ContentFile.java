/*
 * Pairs a media file with a sidecar type file and resolves its content type, from the file's
 * extension or, when it has none, from the sidecar's text. open and readContent run under a lock
 * chosen from a static pool of 64 by absolute path, so threads on the same path are serialized,
 * while different paths may share a lock. open calls readContent while already holding that lock,
 * which works because Java monitors are reentrant. I/O and security failures give null instead of
 * an exception.
 */
package media.integrity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import io.ktor.http.ContentType;
import io.ktor.http.FileContentTypeJvmKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.Charsets;
import mime.MimeTypes;

public final class ContentFile {
    public static final Object[] locks;
    public static final Regex mimePattern;
    public final File file;
    public Map attributes;
    public final File typeFile;

    static {
        Object[] objArr = new Object[64];
        for (int i = 0; i < 64; i++) {
            objArr[i] = new Object();
        }
        locks = objArr;
        mimePattern = new Regex("[A-Za-z0-9][A-Za-z0-9!#$&^_.+-]*/[A-Za-z0-9][A-Za-z0-9!#$&^_.+-]*");
    }

    public ContentFile(File file, File typeFile) {
        this.file = file;
        this.typeFile = typeFile;
        this.attributes = MapsKt.emptyMap();
    }

    public final Object lock() {
        // Masking with Integer.MAX_VALUE clears the sign bit, so the remainder lies in 0..63. For
        // example, a hash of -5 becomes 2147483643, and 2147483643 % 64 is 59.
        int i = (this.file.getAbsolutePath().hashCode() & Integer.MAX_VALUE) % 64;
        Object[] objArr = locks;
        return objArr[i];
    }

    public final OpenFile open() {
        OpenFile openFile;
        synchronized (lock()) {
            openFile = null;
            try {
                // An OpenFile is returned only for a regular file with a resolved content type.
                // The caller owns the opened stream and must close it.
                if (this.file.isFile()) {
                    String readContent = readContent();
                    if (readContent != null) {
                        openFile = new OpenFile(readContent, new FileInputStream(this.file));
                    }
                }
            } catch (IOException | SecurityException unused) {
            }
        }
        return openFile;
    }

    public final String readContent() {
        String str;
        synchronized (lock()) {
            String str2 = null;
            try {
                // gives javac a checked IOException source for the catch below
                if (false) {
                    throw (IOException) null;
                }
                // An extension takes precedence, so the sidecar is read only for files without
                // one.
                if (FilesKt.getExtension(this.file).length() > 0) {
                    File file = this.file;
                    ContentType.Companion companion = ContentType.Companion;
                    str2 = MimeTypes.normalizeMimeType(FileContentTypeJvmKt.defaultForFile(companion, file).toString());
                } else if (this.typeFile.isFile()) {
                    long length = this.typeFile.length();
                    // The sidecar must hold 1 to 1024 bytes; an empty or larger sidecar leaves the
                    // type null.
                    if (1 <= length && length < 1025) {
                        File file2 = this.typeFile;
                        str2 = MimeTypes.normalizeMimeType(FilesKt.readText(file2, Charsets.UTF_8));
                    }
                }
            } catch (IOException | SecurityException unused) {
            }
            str = str2;
        }
        return str;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentFile)) {
            return false;
        }
        ContentFile contentFile = (ContentFile) other;
        // attributes is left out of equality and hashing, so instances with the same two files are
        // equal whatever their attributes.
        return Intrinsics.areEqual(this.file, contentFile.file) && Intrinsics.areEqual(this.typeFile, contentFile.typeFile);
    }

    public final int hashCode() {
        return this.typeFile.hashCode() + (this.file.hashCode() * 31);
    }

    public final String toString() {
        return "ContentFile(file=" + this.file + ", typeFile=" + this.typeFile + ")";
    }
}
