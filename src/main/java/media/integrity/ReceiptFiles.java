/*
 * Verifies downloaded media files against a receipt stored beside each file. The receipt's four
 * ASCII lines hold version "1", the byte size, the content SHA-256 and the SHA-256 of the source
 * URL. isVerified serializes callers per path through 64 striped locks, then checkReceipt consults
 * fingerprintCache, validates any existing receipt, rehashes the file, and writes a missing
 * receipt through a temporary file and an atomic rename. removeIfZeroFilled takes the same path
 * lock and deletes an all-zero file, its receipt and its cache entry.
 */
package media.integrity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Pattern;

import app.config.ConfigDispatcher;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import playback.PlaybackUtil;

public final class ReceiptFiles {
    /**
     * Maps each absolute path to its last successful check and holds at most 2048 entries. Every
     * access synchronizes on this map because LinkedHashMap is not thread-safe.
     */
    public static final BoundedLruMap fingerprintCache;
    public static final Object[] locks;

    static {
        Object[] objArr = new Object[64];
        for (int i = 0; i < 64; i++) {
            objArr[i] = new Object();
        }
        locks = objArr;
        fingerprintCache = new BoundedLruMap(128, 0.75f, true, 0);
    }

    public static final Object lockFor(File file) {
        // Uses the same striping rule as ContentFile.lock but over this class's own array, so
        // unrelated paths may share a lock.
        int i = (file.getAbsolutePath().hashCode() & Integer.MAX_VALUE) % 64;
        return locks[i];
    }

    public static final File receiptFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The receipt is a sibling named from the file's name and the ".nx-sha256" suffix. For a
        // file with no parent, getParentFile is null and the receipt resolves like a bare name.
        return new File(file.getParentFile(), PlaybackUtil.concat(file.getName(), ".nx-sha256"));
    }

    public static final boolean isVerified(File file, long j, String url, boolean z) {
        boolean checkReceipt;
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(url, "url");
        // Holding the path lock stops another check or removeIfZeroFilled on the same path from
        // rewriting or deleting the file or its receipt mid-check.
        synchronized (lockFor(file)) {
            checkReceipt = checkReceipt(file, j, url, z);
        }
        return checkReceipt;
    }

    public static final boolean checkReceipt(File file, long j, String str, boolean z) {
        // Fails unless the file is regular and its length equals the expected size, which must be
        // positive.
        if (file.isFile() && j > 0 && file.length() == j) {
            File receiptFile = receiptFile(file);
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            String sha256Hex = sha256Hex(bytes);
            long lastModified = file.lastModified();
            // lastModified and length return 0 for a missing receipt, so the key also records that
            // the receipt is absent.
            long lastModified2 = receiptFile.lastModified();
            long length = receiptFile.length();
            StringBuilder sb = new StringBuilder();
            sb.append(j);
            sb.append(":");
            sb.append(lastModified);
            PlaybackUtil.appendStringLong(sb, ":", lastModified2, ":");
            // A hit needs this string to equal the key stored after the last success. That key
            // joins size, file mtime, receipt mtime, receipt length and URL hash with colons, so
            // touching either file or changing the URL forces a full check.
            String sb2 = sb.append(length).append(":").append(sha256Hex).toString();
            long nanoTime = System.nanoTime();
            BoundedLruMap boundedLruMap = fingerprintCache;
            List lines;
            synchronized (boundedLruMap) {
                CheckedEntry checkedEntry = (CheckedEntry) boundedLruMap.get(file.getAbsolutePath());
                lines = null;
                // z forces a full check. Otherwise an entry younger than 60,000,000,000 ns (60 s)
                // answers true, and subtracting nanoTime readings keeps the age right across
                // counter wraparound.
                if (!z && Intrinsics.areEqual(checkedEntry != null ? checkedEntry.key : null, sb2) && nanoTime - checkedEntry.checkedAt < 60000000000L) {
                    return true;
                }
            }
            try {
                if (receiptFile.exists()) {
                    if (!receiptFile.isFile() || receiptFile.length() > 256) {
                        return false;
                    }
                    lines = FilesKt.readLines(receiptFile, Charsets.US_ASCII);
                    // readLines drops the final newline, so writeReceipt's output yields exactly
                    // four entries. Any other count, or a version other than "1", fails.
                    if (lines.size() != 4 || !Intrinsics.areEqual(lines.get(0), "1")) {
                        return false;
                    }
                    Long storedSize = StringsKt.toLongOrNull((String) lines.get(1));
                    if (storedSize == null || storedSize.longValue() != j) {
                        return false;
                    }
                    CharSequence charSequence = (CharSequence) lines.get(2);
                    Pattern compile = Pattern.compile("[a-f0-9]{64}");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Intrinsics.checkNotNullParameter(charSequence, "input");
                    // The stored digest must be 64 lowercase hex characters and the stored URL
                    // hash must match this URL's. A receipt written for another URL therefore
                    // fails and is not replaced.
                    if (!compile.matcher(charSequence).matches() || !Intrinsics.areEqual(lines.get(3), sha256Hex)) {
                        return false;
                    }
                }
                // The whole file is rehashed even when the receipt is valid. The size must still
                // equal j, some byte must be non-zero, and any existing receipt's digest must
                // match.
                Fingerprint computeFingerprint = computeFingerprint(file);
                if (computeFingerprint.size == j && computeFingerprint.hasNonZeroByte && (lines == null || Intrinsics.areEqual(computeFingerprint.sha256, lines.get(2)))) {
                    if (lines == null) {
                        // The delete in finally removes the temporary file if the move failed;
                        // once the move has succeeded, the path is gone and the delete does
                        // nothing.
                        File tempReceipt = writeReceipt(file, computeFingerprint, str);
                        try {
                            moveAtomically(tempReceipt, receiptFile);
                        } finally {
                            tempReceipt.delete();
                        }
                    }
                    synchronized (boundedLruMap) {
                        // The receipt's mtime and length are read again here, so the stored key
                        // reflects a receipt just written and matches the next call's key.
                        boundedLruMap.put(file.getAbsolutePath(), new CheckedEntry(nanoTime, j + ":" + file.lastModified() + ":" + receiptFile.lastModified() + ":" + receiptFile.length() + ":" + sha256Hex));
                    }
                    return true;
                }
            } catch (IOException unused) {
            }
        }
        // Reached on failed preconditions or an IOException from reading, hashing, writing or
        // moving; other exceptions propagate.
        return false;
    }

    public static final String sha256Hex(byte[] bArr) {
        try {
            // getInstance's checked exception passes through rethrow without being declared.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bArr);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            return toHex(digest);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final Fingerprint removeIfZeroFilled(File file) {
        try {
            Fingerprint fingerprint;
            synchronized (lockFor(file)) {
                boolean isFile = file.isFile();
                fingerprint = null;
                if (isFile) {
                    Fingerprint computeFingerprint = computeFingerprint(file);
                    // An empty file also counts as zero-filled, because no byte is read and
                    // hasNonZeroByte stays false. Returns the deleted file's fingerprint, or null.
                    if (!computeFingerprint.hasNonZeroByte) {
                        if (!file.delete()) {
                            throw new IOException("Cannot remove zero-filled media file=" + file.getName());
                        }
                        File receiptFile = receiptFile(file);
                        if (receiptFile.exists() && !receiptFile.delete()) {
                            throw new IOException("Cannot remove invalid media receipt");
                        }
                        BoundedLruMap boundedLruMap = fingerprintCache;
                        synchronized (boundedLruMap) {
                            // Dropping the entry stops a cached hit from verifying the removed
                            // path within the 60-second window.
                            boundedLruMap.remove(file.getAbsolutePath());
                            fingerprint = computeFingerprint;
                        }
                    }
                }
            }
            return fingerprint;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final Fingerprint computeFingerprint(File file) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Reads 64 KiB chunks through an 8 KiB buffer, adding each chunk to the count and the
            // digest. Bytes are scanned only until the first non-zero one: a chunk {0, 0, 5} sets
            // the flag at index 2, and later chunks skip the scan.
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
            long j;
            boolean z2;
            try {
                byte[] bArr = new byte[65536];
                j = 0L;
                z2 = false;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read < 0) {
                        break;
                    }
                    j += (long) read;
                    messageDigest.update(bArr, 0, read);
                    if (!z2) {
                        for (int i2 = 0; i2 < read; i2++) {
                            if (bArr[i2] != 0) {
                                z2 = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // closeFinally closes the stream and attaches any close failure as suppressed,
                    // so the read error is the one reported.
                    CloseableKt.closeFinally(bufferedInputStream, th);
                }
            }
            bufferedInputStream.close();
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            String hex = toHex(digest);
            return new Fingerprint(j, hex, z2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final File writeReceipt(File file, Fingerprint fingerprint, String str) throws IOException {
        try {
            // The temporary file sits in the target's directory because ATOMIC_MOVE cannot cross
            // file stores.
            File createTempFile = File.createTempFile(".nx-receipt-", ".part", file.getParentFile());
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(createTempFile);
            } catch (Throwable th) {
                createTempFile.delete();
                throw th;
            }
            try {
                long size = fingerprint.size;
                String sha256 = fingerprint.sha256;
                byte[] bytes = str.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // The four lines use US-ASCII and each ends in a newline, matching how
                // checkReceipt reads them.
                byte[] bytes2 = ("1\n" + size + "\n" + sha256 + "\n" + sha256Hex(bytes) + "\n").getBytes(Charsets.US_ASCII);
                Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                fileOutputStream.write(bytes2);
                // The sync forces the bytes to storage before the rename, so a crash cannot leave
                // the renamed receipt pointing at unwritten data.
                fileOutputStream.getFD().sync();
            } catch (Throwable th) {
                try {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                } catch (Throwable th2) {
                    createTempFile.delete();
                    throw th2;
                }
            }
            try {
                fileOutputStream.close();
                // On success the caller owns the returned temporary file and must move or delete
                // it.
                Intrinsics.checkNotNull(createTempFile);
                return createTempFile;
            } catch (Throwable th) {
                createTempFile.delete();
                throw th;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final String toHex(byte[] bArr) {
        return ArraysKt.joinToString(bArr, "", "", "", -1, "...", new ConfigDispatcher(11));
    }

    public static final void moveAtomically(File source, File destination) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // With ATOMIC_MOVE and REPLACE_EXISTING, a reader sees either the old receipt or the new
        // one, never a partly written file.
        Files.move(source.toPath(), destination.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, letting checked
        // exceptions such as IOException escape undeclared.
        throw (T) thrown;
    }
}
