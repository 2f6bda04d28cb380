/*
 * Checks that a LordaDorCodec frame encoded for a group, nonce and key decodes to the same sample.
 * It also checks that flipping one bit of the frame makes readSample return null instead of
 * throwing.
 */
package lordador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.time.TimeSourceKind;

import org.junit.Test;

public class LordaDorCodecTest {
    @Test
    public void replyRoundTripsAndATamperedFrameFailsTheHmac() throws Exception {
        byte[] nonce = new byte[16];
        nonce[3] = 7;
        LordaDorSample sample = new LordaDorSample(1893456000000L, 25, "dev-1", TimeSourceKind.REMOTE_NTP, true);
        byte[] frame = LordaDorCodec.encodeRequest(new LordaDorRequest("group", nonce), "key", sample);
        // Decoding needs the same group, nonce and key that were used to encode.
        assertEquals(sample, LordaDorCodec.readSample(frame, "group", nonce, "key"));

        // One flipped bit in byte 20 is enough for the HMAC check to reject the frame.
        frame[20] ^= 1;
        assertNull(LordaDorCodec.readSample(frame, "group", nonce, "key"));
    }
}
