package pc;

/**
 * One ADB message: a command word, two arguments and the payload.
 */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final byte[] e;

    public c_2(int command, int arg0, int arg1, int payloadLength, byte[] payload) {
        this.a = command;
        this.b = arg0;
        this.c = arg1;
        this.d = payloadLength;
        this.e = payload;
    }

    @Override
    public String toString() {
        // The command word is four ASCII letters stored little-endian, e.g. CNXN.
        char[] name = {(char) (a & 0xff), (char) ((a >> 8) & 0xff), (char) ((a >> 16) & 0xff), (char) ((a >>> 24) & 0xff)};
        return "AdbMessage(" + new String(name) + ", arg0=" + b + ", arg1=" + c + ", length=" + d + ")";
    }
}
