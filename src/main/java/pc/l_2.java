package pc;

import java.nio.charset.StandardCharsets;

/**
 * Constants of the ADB client.
 */
public final class l_2 {
    /** Payload of the host's CNXN: the "host::" banner with a trailing zero byte. */
    public static final byte[] a = "host::\u0000".getBytes(StandardCharsets.UTF_8);
}
