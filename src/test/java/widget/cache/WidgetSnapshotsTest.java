package widget.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import media.integrity.ContentFile;
import media.integrity.ReceiptFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import snapshot.SnapshotInfo;

public class WidgetSnapshotsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Stages one text/html page for url and commits it; returns the generation directory.
    private File commit(File base, String url, String html) throws Exception {
        File stage = new File(new File(base, ".nx-widget-snapshots-v1"), "g-" + UUID.randomUUID());
        stage.mkdirs();
        ContentFile files = WidgetSnapshots.entryFiles(stage, url);
        Files.write(files.file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        Files.write(files.typeFile.toPath(), "text/html".getBytes(StandardCharsets.UTF_8));
        SnapshotEntry entry = new SnapshotEntry(WidgetSnapshots.canonicalUrl(url), html.length(), ReceiptFiles.computeFingerprint(files.file).sha256, "text/html", Map.of("referrer-policy", "no-referrer", "x-other", "dropped"));
        WidgetSnapshots.lock.writeSnapshot(base, stage, url, List.of(entry));
        return stage;
    }

    @Test
    public void committedSnapshotOpensWithVerifyUntilItsContentChanges() throws Exception {
        File base = folder.getRoot();
        String url = "https://panel.example/clock/widget?id=1#top";
        File stage = commit(base, url, "<html>clock</html>");

        SnapshotInfo opened = WidgetSnapshots.lock.openSnapshot(base, url, true);
        assertNotNull(opened);
        SnapshotEntry entry = (SnapshotEntry) opened.entries.get("https://panel.example/clock/widget?id=1");
        assertEquals(Map.of("referrer-policy", "no-referrer"), entry.headers);

        Files.write(WidgetSnapshots.entryFiles(stage, url).file.toPath(), "<html>CLOCK</html>".getBytes(StandardCharsets.UTF_8));
        assertNull(WidgetSnapshots.lock.openSnapshot(base, url, true));
        assertNotNull(WidgetSnapshots.lock.openSnapshot(base, url, false));
    }

    @Test
    public void pruneKeepsRetainedSnapshotsAndDropsOthers() throws Exception {
        File base = folder.getRoot();
        String kept = "https://panel.example/text/widget";
        String dropped = "https://panel.example/rss/widget";
        File keptStage = commit(base, kept, "<p>kept</p>");
        File droppedStage = commit(base, dropped, "<p>dropped</p>");
        File dir = new File(base, ".nx-widget-snapshots-v1");
        Files.write(new File(dir, "retained-v1").toPath(), ("current=" + WidgetSnapshots.urlKey(kept) + "\nprevious=\n").getBytes(StandardCharsets.UTF_8));

        WidgetSnapshots.lock.pruneObsolete(base);

        assertTrue(keptStage.isDirectory());
        assertFalse(droppedStage.exists());
        assertNotNull(WidgetSnapshots.lock.openSnapshot(base, kept, false));
        assertNull(WidgetSnapshots.lock.openSnapshot(base, dropped, false));
    }

    @Test
    public void onlyHttpsPanelWidgetPathsAreWidgetUrls() {
        assertTrue(WidgetSnapshots.isWidgetUrl("https://panel.example/weather/widget?city=1"));
        assertFalse(WidgetSnapshots.isWidgetUrl("http://panel.example/weather/widget"));
        assertFalse(WidgetSnapshots.isWidgetUrl("https://panel.example:8443/weather/widget"));
        assertFalse(WidgetSnapshots.isWidgetUrl("https://panel.example/weather/widget/extra"));
    }
}
