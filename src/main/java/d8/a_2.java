package d8;

// zxing's BlockPair (package-private there): the data and error-correction bytes of one block.
public final class a_2 {
    public final byte[] a;
    public final byte[] b;

    public a_2(byte[] data, byte[] ec) {
        this.a = data;
        this.b = ec;
    }
}
