/*
 * Persists and restores a time anchor: a UTC time tied to an elapsed-realtime reading and a boot
 * id, so the current time can later be estimated from uptime. Loading tries time-anchor.bin, then
 * its .bak copy, then a bare 8-byte time.bin. An anchor from another boot, or with uptime behind
 * its own, is rebased with maximum uncertainty. Writes go through a temp file that is fsynced,
 * carry a CRC32 and are swapped in by renames. The boot id comes from settings.input as a
 * TimeManager and uptime from clock; the anchor in use is kept in cachedTime.
 */
package app.time2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import app.coroutines.ShutdownRef;
import app.di.ProducerTask;
import app.task.TaskCoroutine;
import app.telemetry2.LogUtil;
import app.time.TimeSourceKind;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class TimeAnchorStore {
    public final CoroutineScope scope;
    public final File dir;
    /**
     * Invoked for the current elapsed-realtime value; every comparison with an anchor's
     * elapsedRealtimeMillis uses this reading.
     */
    public final ShutdownRef clock;
    /**
     * Its input is cast to TimeManager to read the current boot id.
     */
    public final ProducerTask settings;
    public final File anchorFile;
    public final File anchorBackupFile;
    public final File anchorTempFile;
    public final File timeFile;
    public final Mutex lock;
    /**
     * Volatile so an anchor set on one thread is seen by readers on others; null when no file gave
     * a usable anchor.
     */
    public volatile TimeAnchor cachedTime;

    public TimeAnchorStore(CoroutineScope scope, File dir, ShutdownRef clock, ProducerTask settings) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.dir = dir;
        this.clock = clock;
        this.settings = settings;
        this.anchorFile = FilesKt.resolve(dir, "time-anchor.bin");
        this.anchorBackupFile = FilesKt.resolve(dir, "time-anchor.bin.bak");
        this.anchorTempFile = FilesKt.resolve(dir, "time-anchor.bin.tmp");
        this.timeFile = FilesKt.resolve(dir, "time.bin");
        this.lock = MutexKt.Mutex(false);
        // Sources are tried in the order primary, backup, time.bin; the first valid one is used
        // and the later ones are not read.
        TimeAnchor anchor = readAnchor(this.anchorFile);
        if (anchor != null) {
            // A stored anchor goes through refreshAnchor so that one recorded in an earlier boot
            // is rebased before it is cached.
            anchor = refreshAnchor(anchor);
        } else {
            anchor = readAnchor(this.anchorBackupFile);
            if (anchor != null) {
                LogUtil.warn("TimeStorage", "Primary time anchor is invalid; restored backup", null);
                anchor = refreshAnchor(anchor);
            } else {
                // Fall back to time.bin, which holds a bare big-endian timestamp
                try {
                    byte[] savedBytes = FilesKt.readBytes(this.timeFile);
                    anchor = null;
                    if (savedBytes.length == 8) {
                        long savedMillis = 0;
                        for (int i = 0; i < 8; i++) {
                            // Builds the value most significant byte first; masking with 255 keeps
                            // a negative byte from sign-extending over the higher bits.
                            savedMillis = (savedBytes[i] & 255) | (savedMillis << 8);
                        }
                        // Accept only timestamps between 2024-01-01 and 2100-01-01 UTC; start with one day of uncertainty
                        if (1704067200000L <= savedMillis && savedMillis < 4102444800000L) {
                            // The saved time is paired with the current uptime and boot id, and it
                            // is also recorded as the last trusted sync time.
                            anchor = new TimeAnchor(savedMillis, ((Number) clock.invoke()).longValue(), ((TimeManager) settings.input).bootId, TimeSourceKind.SAVED_ANCHOR, savedMillis, 86400000L);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a missing time.bin, leaves the store with no anchor.
                    anchor = null;
                }
            }
        }
        this.cachedTime = anchor;
    }

    /**
     * Moves an anchor forward to the current uptime while the boot is the same and uptime has not
     * gone back: UTC advances by the uptime difference and uncertainty widens. In any other case
     * it falls back to refreshAnchor.
     */
    public static final TimeAnchor advanceAnchor(TimeAnchorStore timeAnchorStore, TimeAnchor timeAnchor) {
        String bootId = ((TimeManager) timeAnchorStore.settings.input).bootId;
        long elapsed = ((Number) timeAnchorStore.clock.invoke()).longValue();
        if (Intrinsics.areEqual(timeAnchor.bootId, bootId) && elapsed >= timeAnchor.elapsedRealtimeMillis) {
            // With the anchor at elapsed 1,000,000 and uptime now 4,600,000, sinceAnchor is
            // 3,600,000, so UTC rises by one hour and uncertainty by 180 ms.
            long sinceAnchor = elapsed - timeAnchor.elapsedRealtimeMillis;
            // Uncertainty grows by 50 ppm of the elapsed time, saturating at Long.MAX_VALUE
            long drift = sinceAnchor / 20000;
            long uncertainty = timeAnchor.uncertaintyMillis;
            // uncertainty + drift is only computed when it fits in a long; otherwise the result
            // sticks at Long.MAX_VALUE.
            long addSaturated = (uncertainty == Long.MAX_VALUE || uncertainty > Long.MAX_VALUE - drift) ? Long.MAX_VALUE : uncertainty + drift;
            return TimeAnchor.copyWith(timeAnchor, timeAnchor.utcMillis + sinceAnchor, elapsed, null, addSaturated, 28);
        }
        return timeAnchorStore.refreshAnchor(timeAnchor);
    }

    /**
     * Writes the payload to the temp file and fsyncs it, renames the old primary to the backup,
     * then renames the temp file to primary. A stop between the two renames leaves only the
     * backup, which the constructor reads when the primary is missing. Errors are logged rather
     * than rethrown, and the temp file is removed.
     */
    public static final void writeAnchor(TimeAnchorStore timeAnchorStore, TimeAnchor timeAnchor) {
        File tempFile = timeAnchorStore.anchorTempFile;
        File primaryFile = timeAnchorStore.anchorFile;
        File backupFile = timeAnchorStore.anchorBackupFile;
        try {
            timeAnchorStore.dir.mkdirs();
            byte[] encoded = encodeAnchor(timeAnchor);
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(encoded);
                // Syncing before the renames means the file that becomes primary has its bytes on
                // disk, not only in buffers.
                fileOutputStream.getFD().sync();
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
            // The current anchor becomes the backup until the new one is installed
            if (backupFile.exists()) {
                backupFile.delete();
            }
            if (primaryFile.exists() && !primaryFile.renameTo(backupFile)) {
                throw new IllegalStateException("Unable to rotate time anchor");
            }
            // If installing fails, the backup is moved back so the previous anchor remains the
            // primary.
            if (!tempFile.renameTo(primaryFile)) {
                if (backupFile.exists()) {
                    backupFile.renameTo(primaryFile);
                }
                throw new IllegalStateException("Unable to install time anchor");
            }
            // After a successful swap the backup is not needed, and deleting time.bin keeps it
            // from being used as a fallback on a later load.
            backupFile.delete();
            timeAnchorStore.timeFile.delete();
        } catch (Exception e) {
            LogUtil.error("TimeStorage", "Unable to persist time anchor", e);
            tempFile.delete();
        }
    }

    /**
     * Serialises big-endian: int magic, int version, utcMillis, elapsedRealtimeMillis, bootId as
     * modified UTF-8 with a 2-byte length, the source ordinal as int, lastTrustedSyncUtcMillis,
     * uncertaintyMillis, then the CRC32 of those bytes as an 8-byte long. A one-character ASCII
     * bootId gives 47 payload bytes plus 8, so 55 in all.
     */
    public static byte[] encodeAnchor(TimeAnchor timeAnchor) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray;
        try {
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // File magic and format version
                dataOutputStream.writeInt(1314411597);
                dataOutputStream.writeInt(1);
                dataOutputStream.writeLong(timeAnchor.utcMillis);
                dataOutputStream.writeLong(timeAnchor.elapsedRealtimeMillis);
                dataOutputStream.writeUTF(timeAnchor.bootId);
                // Only the ordinal is stored, so the order of TimeSourceKind decides how saved
                // files are read back.
                dataOutputStream.writeInt(timeAnchor.source.ordinal());
                dataOutputStream.writeLong(timeAnchor.lastTrustedSyncUtcMillis);
                dataOutputStream.writeLong(timeAnchor.uncertaintyMillis);
            } catch (Throwable th) {
                CloseableKt.closeFinally(dataOutputStream, th);
                throw th;
            }
            dataOutputStream.close();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable th2) {
            CloseableKt.closeFinally(byteArrayOutputStream, th2);
            throw th2;
        }
        byteArrayOutputStream.close();
        // The payload is followed by its CRC32
        CRC32 crc32 = new CRC32();
        crc32.update(byteArray);
        long value = crc32.getValue();
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        byte[] byteArray2;
        try {
            byteArrayOutputStream2.write(byteArray);
            DataOutputStream dataOutputStream2 = new DataOutputStream(byteArrayOutputStream2);
            try {
                dataOutputStream2.writeLong(value);
            } catch (Throwable th3) {
                CloseableKt.closeFinally(dataOutputStream2, th3);
                throw th3;
            }
            dataOutputStream2.close();
            byteArray2 = byteArrayOutputStream2.toByteArray();
        } catch (Throwable th4) {
            CloseableKt.closeFinally(byteArrayOutputStream2, th4);
            throw th4;
        }
        byteArrayOutputStream2.close();
        Intrinsics.checkNotNullExpressionValue(byteArray2, "use(...)");
        return byteArray2;
    }

    /**
     * Returns null for a missing file, a file under 24 bytes, a CRC mismatch, a wrong magic or
     * version, a time outside the accepted range, or any exception while reading.
     */
    public static TimeAnchor readAnchor(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] bytes = FilesKt.readBytes(file);
            if (bytes.length < 24) {
                return null;
            }
            // The last 8 bytes hold the CRC32 of the payload
            byte[] payload = ArraysKt.copyOfRange(bytes, 0, bytes.length - 8);
            // The checksum is read as a long from the last 8 bytes; CRC32 values lie below 2^32,
            // so the comparison fails unless the upper four of those bytes are zero.
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes, bytes.length - 8, 8));
            long checksum;
            try {
                checksum = dataInputStream.readLong();
            } catch (Throwable th) {
                CloseableKt.closeFinally(dataInputStream, th);
                throw th;
            }
            dataInputStream.close();
            CRC32 crc32 = new CRC32();
            crc32.update(payload);
            if (crc32.getValue() != checksum) {
                return null;
            }
            DataInputStream dataInputStream2 = new DataInputStream(new ByteArrayInputStream(payload));
            TimeAnchor result;
            try {
                if (dataInputStream2.readInt() == 1314411597 && dataInputStream2.readInt() == 1) {
                    long utcMillis = dataInputStream2.readLong();
                    long elapsedRealtimeMillis = dataInputStream2.readLong();
                    String bootId = dataInputStream2.readUTF();
                    Intrinsics.checkNotNullExpressionValue(bootId, "readUTF(...)");
                    // An ordinal outside TimeSourceKind.ENTRIES yields null here, and the anchor
                    // is then kept as SAVED_ANCHOR rather than rejected.
                    TimeSourceKind timeSourceKind = (TimeSourceKind) CollectionsKt.getOrNull(TimeSourceKind.ENTRIES, dataInputStream2.readInt());
                    if (timeSourceKind == null) {
                        timeSourceKind = TimeSourceKind.SAVED_ANCHOR;
                    }
                    // The two trailing longs are read in file order, lastTrustedSyncUtcMillis then
                    // uncertaintyMillis; a payload that passes the CRC but is too short throws at
                    // one of the reads and ends as null.
                    TimeAnchor timeAnchor = new TimeAnchor(utcMillis, elapsedRealtimeMillis, bootId, timeSourceKind, dataInputStream2.readLong(), dataInputStream2.readLong());
                    // Reject anchors outside 2024-01-01 .. 2100-01-01 UTC
                    result = (1704067200000L <= utcMillis && utcMillis < 4102444800000L) ? timeAnchor : null;
                } else {
                    result = null;
                }
            } catch (Throwable th2) {
                CloseableKt.closeFinally(dataInputStream2, th2);
                throw th2;
            }
            dataInputStream2.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the anchor when its boot id matches and uptime is not below the anchor's. Otherwise
     * its old uptime cannot be compared, so the copy gets the current uptime and boot id, UTC
     * increased by the current uptime, and uncertainty Long.MAX_VALUE.
     */
    public final TimeAnchor refreshAnchor(TimeAnchor timeAnchor) {
        String bootId = ((TimeManager) this.settings.input).bootId;
        long elapsed = ((Number) this.clock.invoke()).longValue();
        return (Intrinsics.areEqual(timeAnchor.bootId, bootId) && elapsed >= timeAnchor.elapsedRealtimeMillis) ? timeAnchor : TimeAnchor.copyWith(timeAnchor, timeAnchor.utcMillis + elapsed, elapsed, bootId, Long.MAX_VALUE, 16);
    }

    /**
     * Runs TaskCoroutine with this store on the IO dispatcher; returns the suspension marker while
     * that work is pending, otherwise Unit.
     */
    public final Object refreshInBackground(ContinuationImpl continuation) {
        // Reading the field initializes the dispatchers before the IO dispatcher is used
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new TaskCoroutine(this, null, 15, false), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
