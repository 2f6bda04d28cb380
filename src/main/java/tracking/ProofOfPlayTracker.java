package tracking;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.telemetry2.LogUtil;
import proofofplay.CacheKey;
import proofofplay.PlayPhase;
import proofofplay.PlayRecord;

/**
 * Proof of play: START and END records of every played content, appended on its own thread to
 * the file proof_of_play.csv as "time ms,phase,layout id,playlist id,content id" lines.
 */
public final class ProofOfPlayTracker implements CacheKey {
    public final File file;
    public volatile boolean enabled = true;
    public final Handler queue;

    public ProofOfPlayTracker(File filesDir) {
        this.file = new File(filesDir, "proof_of_play.csv");
        HandlerThread thread = new HandlerThread("ProofOfPlay");
        thread.start();
        this.queue = new Handler(thread.getLooper());
    }

    /** Appends one record; called on the queue's thread. */
    public final void write(PlayRecord record, PlayPhase phase, long timeMs) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(timeMs + "," + phase + "," + record.zoneId + "," + record.playlistId + "," + record.sequenceId + "\n");
        } catch (IOException e) {
            LogUtil.errorWithException("ProofOfPlay", "write", "Write failed", e);
        }
    }
}
