package pc;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

/**
 * The client's RSA key pair for ADB AUTH: the private key signs the device's token, the public key
 * (adbd's text form) is offered when the signature is not yet authorized.
 */
public final class b_2 {
    /**
     * PKCS#1 v1.5 padding and SHA-1 DigestInfo prefix for a 2048-bit key; the 20-byte token follows
     * it, and raw RSA over the whole block gives the signature adbd checks.
     */
    public static final byte[] c;

    static {
        byte[] digestInfo = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        byte[] padding = new byte[256 - 20];
        Arrays.fill(padding, (byte) 0xff);
        padding[0] = 0;
        padding[1] = 1;
        padding[padding.length - digestInfo.length - 1] = 0;
        System.arraycopy(digestInfo, 0, padding, padding.length - digestInfo.length, digestInfo.length);
        c = padding;
    }

    public final PrivateKey a;
    public final byte[] b;

    public b_2(PrivateKey privateKey, byte[] publicKey) {
        this.a = privateKey;
        this.b = publicKey;
    }

    /**
     * Reads the pair from the two files, first writing a new 2048-bit pair there when either is
     * missing.
     */
    public static b_2 readOrCreate(File privateKeyFile, File publicKeyFile) throws IOException, GeneralSecurityException {
        if (!privateKeyFile.isFile() || !publicKeyFile.isFile()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            Files.write(privateKeyFile.toPath(), pair.getPrivate().getEncoded());
            Files.write(publicKeyFile.toPath(), encodePublicKey((RSAPublicKey) pair.getPublic(), "ua.callalin.stream"));
        }
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateKeyFile.toPath())));
        return new b_2(privateKey, Files.readAllBytes(publicKeyFile.toPath()));
    }

    /**
     * adbd's public key text: base64 of (word count, n0inv, modulus, R^2 mod n, exponent), all
     * little-endian, then a space, a name and a zero byte.
     */
    static byte[] encodePublicKey(RSAPublicKey key, String name) {
        BigInteger n = key.getModulus();
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        int n0inv = r32.subtract(n.mod(r32).modInverse(r32)).intValue();
        BigInteger rr = BigInteger.ONE.shiftLeft(4096).mod(n);
        ByteBuffer buffer = ByteBuffer.allocate(524).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(64);
        buffer.putInt(n0inv);
        buffer.put(littleEndian(n));
        buffer.put(littleEndian(rr));
        buffer.putInt(key.getPublicExponent().intValue());
        String text = Base64.getEncoder().encodeToString(buffer.array()) + " " + name + "\u0000";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] littleEndian(BigInteger value) {
        byte[] big = value.toByteArray();
        byte[] out = new byte[256];
        for (int i = 0; i < 256 && i < big.length; i++) {
            out[i] = big[big.length - 1 - i];
        }
        return out;
    }
}
