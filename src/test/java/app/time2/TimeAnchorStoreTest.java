/*
 * Checks that TimeAnchorStore writes a TimeAnchor that reads back equal, and that readAnchor
 * returns null once a stored byte is flipped. It also checks that a new store then loads the
 * anchor from the backup file into cachedTime. A TimeManager is built only to borrow its scope,
 * clock, settings and boot id, with NTP pointed at a port that never replies.
 */
package app.time2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;

import app.graph.GraphContext;
import app.time.TimeSourceKind;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeAnchorStoreTest {
    @Test
    public void readsTheWrittenAnchorAndFallsBackToTheBackupOnABadCrc() throws Exception {
        // Port 9 (discard): no NTP reply, so nothing but this test writes an anchor.
        System.setProperty("app.ntpHost", "127.0.0.1");
        System.setProperty("app.ntpPort", "9");
        Context context = RuntimeEnvironment.getApplication();
        TimeManager manager = new TimeManager(new AndroidClock(context), null, new BaseFragment(new GraphContext()), null);
        // A directory of its own keeps these files apart from the manager's own store.
        File dir = new File(context.getFilesDir(), "anchor-test");
        TimeAnchorStore store = new TimeAnchorStore(manager.scope, dir, manager.anchorStore.clock, manager.anchorStore.settings);
        TimeAnchor anchor = new TimeAnchor(1893456000000L, SystemClock.elapsedRealtime(), manager.bootId, TimeSourceKind.LAN_PEER, 1893456000000L, 40);

        TimeAnchorStore.writeAnchor(store, anchor);
        assertEquals(anchor, TimeAnchorStore.readAnchor(store.anchorFile));

        // The good file is copied to the backup before the primary is damaged, so the backup still
        // holds a valid anchor.
        Files.copy(store.anchorFile.toPath(), store.anchorBackupFile.toPath());
        byte[] bytes = Files.readAllBytes(store.anchorFile.toPath());
        // Flipping one bit of byte 12 leaves the length intact, so only the stored CRC check can
        // reject the file.
        bytes[12] ^= 1;
        Files.write(store.anchorFile.toPath(), bytes);
        assertNull(TimeAnchorStore.readAnchor(store.anchorFile));
        // A new store loads its anchor when it is built. With the primary failing its check,
        // cachedTime can only come from the backup copy.
        assertEquals(anchor, new TimeAnchorStore(manager.scope, dir, store.clock, store.settings).cachedTime);
    }
}
