package app.di;

import java.io.File;

import kotlin.Lazy;

/** A file written through a temp file and a rename (TaskContinuation case 0). */
public final class DecodeContinuation {
    private final File file;
    public final Lazy tempFile;

    public DecodeContinuation(File file, Lazy tempFile) {
        this.file = file;
        this.tempFile = tempFile;
    }

    public final File file() {
        return this.file;
    }
}
