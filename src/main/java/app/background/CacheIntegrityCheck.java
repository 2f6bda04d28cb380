/*
 * Checks a cached file against a modification time and key inside a coroutine, in one of two
 * modes. Mode 0 only reports the check's Boolean result. Any other mode also discards a file that
 * fails the check but still exists, and logs the removal. f builds a fresh copy bound to the given
 * continuation through create and runs that copy's invokeSuspend, so each run starts from the
 * constructor's values.
 */
package app.background;

import app.telemetry2.LogUtil;
import java.io.File;
import media.integrity.Fingerprint;
import media.integrity.ReceiptFiles;

public final class CacheIntegrityCheck extends vf.i_2 implements eg.p_2 {
    public final long modified;
    public final int mode;
    public final String key;
    public final File file;

    public CacheIntegrityCheck(File file, long modified, String key, tf.c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.file = file;
        this.modified = modified;
        this.key = key;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // Both branches are identical; the mode only changes behaviour inside invokeSuspend and
        // create.
        switch (this.mode) {
            case 0:
                return ((CacheIntegrityCheck) create((qg.y_2) scope, (tf.c_2) continuation)).invokeSuspend(pf.w_2.a);
            default:
                return ((CacheIntegrityCheck) create((qg.y_2) scope, (tf.c_2) continuation)).invokeSuspend(pf.w_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.file;
        long modified = this.modified;
        String key = this.key;
        switch (this.mode) {
            case 0: {
                pf.a_2.e(result);
                Object[] values = ReceiptFiles.values;
                return Boolean.valueOf(ReceiptFiles.verifyFile(file, modified, key, false));
            }
            default: {
                pf.a_2.e(result);
                Object[] values = ReceiptFiles.values;
                Boolean valid = ((Boolean) ReceiptFiles.verifyFile(file, modified, key, false));
                // A file that fails the check but is already missing needs no cleanup, so only an
                // existing file is discarded and logged.
                if (!valid.booleanValue() && file.exists()) {
                    LogUtil.infoWithTag("ContentInventory", "Cache integrity rejected file=" + file.getName() + "; download required");
                    Fingerprint fingerprint = ReceiptFiles.discardFile(file);
                    // discardFile can return null, and then the second log line with size and hash
                    // is skipped.
                    if (fingerprint != null) {
                        LogUtil.infoWithTag("ContentInventory", "Media integrity stage=cache_zero file=" + file.getName() + " bytes=" + fingerprint.size + " sha=" + fingerprint.sha256 + "; removed");
                    }
                }
                return valid;
            }
        }
    }

    @Override
    public final tf.c_2 create(Object value, tf.c_2 continuation) {
        // Any mode other than 0 is copied as 1, so the copy keeps the verify-and-discard
        // behaviour.
        switch (this.mode) {
            case 0:
                return new CacheIntegrityCheck(this.file, this.modified, this.key, continuation, 0);
            default:
                return new CacheIntegrityCheck(this.file, this.modified, this.key, continuation, 1);
        }
    }
}
