/*
 * Builds and checks the UDP frames of the time exchange, each a DataOutputStream payload followed
 * by a 32-byte HMAC-SHA256 tag over that payload. verifyAndStrip checks the frame size and tag
 * first, and readRequest and readSample parse only payloads that pass. Both readers return null on
 * any mismatch or read failure rather than throwing. encodeRequest writes the reply layout that
 * readSample parses, so field order and types in the two must change together. The shared random
 * supplies the 16-byte nonces that tie a reply to its request.
 */
package lordador;

import app.time.TimeSourceKind;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Binary encode/decode + HMAC auth for the secure-time wire format. */
public abstract class LordaDorCodec {

    private static final int REQ_MAGIC = 0x4E585451;  // "NXTQ"
    private static final int RESP_MAGIC = 0x4E585453; // "NXTS"
    /**
     * Upper bound on a whole frame, tag included; verifyAndStrip rejects longer frames, and fetch
     * receives into a buffer of the same size.
     */
    private static final int MAX_FRAME = 512;

    public static final SecureRandom random = new SecureRandom();

    /**
     * Uses the UTF-8 bytes of key as the HMAC-SHA256 key and returns the 32-byte tag over data;
     * each call gets its own Mac, so no Mac instance is shared between callers.
     */
    public static byte[] hmac(String key, byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(Charsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data);
    }

    /** Returns the payload if the trailing 32-byte HMAC matches, else null. */
    public static byte[] verifyAndStrip(String key, byte[] frame)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // A frame needs at least one payload byte before its 32-byte tag and no more than
        // MAX_FRAME bytes, so lengths 33 to 512 pass and lengths 32 and 513 give null. For a
        // 100-byte frame the payload is bytes 0..67 and the tag is bytes 68..99.
        if (frame.length <= 32 || frame.length > MAX_FRAME) return null;
        byte[] payload = ArraysKt.copyOfRange(frame, 0, frame.length - 32);
        byte[] tag = ArraysKt.copyOfRange(frame, frame.length - 32, frame.length);
        return MessageDigest.isEqual(tag, hmac(key, payload)) ? payload : null;
    }

    public static LordaDorRequest readRequest(String expectedGroup, String key, byte[] frame)
            throws InvalidKeyException, NoSuchAlgorithmException {
        final byte[] payload = verifyAndStrip(key, frame);
        if (payload == null) return null;
        // Any failure while reading the payload yields null.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload))) {
            // Payload layout: int magic, version byte 1, group in modified UTF-8 with a 2-byte
            // length prefix, then a 16-byte nonce; bytes after the nonce are not read.
            if (in.readInt() != REQ_MAGIC || in.readUnsignedByte() != 1) {
                return null;
            }
            String group = in.readUTF();
            if (!Intrinsics.areEqual(group, expectedGroup)) {
                return null;
            }
            // If the payload ends before 16 nonce bytes, readFully throws EOFException, which the
            // catch turns into null.
            byte[] nonce = new byte[16];
            in.readFully(nonce);
            return new LordaDorRequest(group, nonce);
        } catch (Throwable th) {
            return null;
        }
    }

    public static LordaDorSample readSample(byte[] frame, String expectedGroup, byte[] nonce, String key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        final byte[] payload = verifyAndStrip(key, frame);
        if (payload == null) return null;
        // Any failure while reading the payload yields null.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload))) {
            // These header checks mirror readRequest but expect the reply magic, and the group is
            // read and compared in one step.
            if (in.readInt() != RESP_MAGIC || in.readUnsignedByte() != 1
                    || !Intrinsics.areEqual(in.readUTF(), expectedGroup)) {
                return null;
            }
            byte[] respNonce = new byte[16];
            in.readFully(respNonce);
            // The echoed nonce must equal the nonce the caller sent, so a reply meant for any
            // other request is rejected.
            if (!MessageDigest.isEqual(respNonce, nonce)) {
                return null;
            }
            long utcMillis = in.readLong();
            long uncertainty = in.readLong();
            // A zero or negative uncertainty, such as -5, becomes 1, so a non-null result never
            // carries an uncertainty below 1 ms.
            long safeUncertainty = uncertainty < 1 ? 1L : uncertainty;
            // The source is sent as an enum index. An index outside TimeSourceKind.ENTRIES, such
            // as -1, falls back to LAN_PEER, so both ends need the same enum order.
            TimeSourceKind respSource = (TimeSourceKind) CollectionsKt.getOrNull(TimeSourceKind.ENTRIES, in.readInt());
            if (respSource == null) respSource = TimeSourceKind.LAN_PEER;
            String leader = in.readUTF();
            Intrinsics.checkNotNullExpressionValue(leader, "readUTF(...)");
            boolean hasRtc = in.readBoolean();
            return new LordaDorSample(utcMillis, safeUncertainty, leader, respSource, hasRtc);
        } catch (Throwable th) {
            return null;
        }
    }

    /** Builds (and HMACs) the reply echoing the request nonce, stamped with [sample]. */
    public static byte[] encodeRequest(LordaDorRequest request, String key, LordaDorSample sample)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // Writes the reply in exactly the order readSample reads it: the header, the request's
        // group and nonce, then the sample's fields.
        byte[] payload;
        try (ByteArrayOutputStream buf = new ByteArrayOutputStream()) {
            try (DataOutputStream out = new DataOutputStream(buf)) {
                out.writeInt(RESP_MAGIC);
                out.writeByte(1);
                out.writeUTF(request.group);
                out.write(request.nonce);
                out.writeLong(sample.utcMillis);
                out.writeLong(sample.uncertaintyMillis);
                // readSample maps this ordinal back through TimeSourceKind.ENTRIES.
                out.writeInt(sample.source.ordinal());
                out.writeUTF(sample.leaderId);
                out.writeBoolean(sample.leaderHasRtc);
            }
            payload = buf.toByteArray();
        }
        // The fixed fields take 46 payload bytes, plus the UTF-8 lengths of the group and leader,
        // plus 32 tag bytes. Group and leader together must therefore stay within 434 bytes to
        // pass readSample's 512-byte limit.
        byte[] tag = hmac(key, payload);
        // The frame is the payload followed by the tag, which is the form verifyAndStrip splits.
        byte[] frame = Arrays.copyOf(payload, payload.length + tag.length);
        System.arraycopy(tag, 0, frame, payload.length, tag.length);
        return frame;
    }

}
