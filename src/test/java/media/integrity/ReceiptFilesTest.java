/*
 * Exercises ReceiptFiles, which records a check of a file in a side receipt and validates the file
 * against that receipt later. The first test reads the receipt back as four lines, then changes
 * both the content and the modification time and expects verification to fail. The second test
 * shows an all-zero file failing verification and being deleted by removeIfZeroFilled.
 */
package media.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReceiptFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstCheckWritesAReceiptThatCatchesALaterChange() throws Exception {
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), "video-bytes".getBytes(StandardCharsets.US_ASCII));
        assertTrue(ReceiptFiles.isVerified(file, 11, "https://cdn.example/clip.mp4", false));
        List<String> receipt = Files.readAllLines(ReceiptFiles.receiptFile(file).toPath());
        // The receipt lines are a leading 1, the expected size 11 (the length of "video-bytes"),
        // the SHA-256 of the content and the SHA-256 of the UTF-8 URL.
        assertEquals(List.of("1", "11", ReceiptFiles.computeFingerprint(file).sha256, ReceiptFiles.sha256Hex("https://cdn.example/clip.mp4".getBytes(StandardCharsets.UTF_8))), receipt);

        Files.write(file.toPath(), "VIDEO-BYTES".getBytes(StandardCharsets.US_ASCII));
        // The new content has the same 11-byte length, and the timestamp moves 5000 ms forward, so
        // both the hash and the time differ from the receipt.
        file.setLastModified(file.lastModified() + 5000);
        assertFalse(ReceiptFiles.isVerified(file, 11, "https://cdn.example/clip.mp4", false));
    }

    @Test
    public void zeroFilledFileFailsAndIsRemoved() throws Exception {
        File file = folder.newFile("blank.mp4");
        Files.write(file.toPath(), new byte[4096]);
        assertFalse(ReceiptFiles.isVerified(file, 4096, "https://cdn.example/blank.mp4", true));
        assertNotNull(ReceiptFiles.removeIfZeroFilled(file));
        assertFalse(file.exists());
    }
}
