package media.integrity;

public abstract class BufferPools {
    public static final BoundedLruMap cache;
    public static final zg.a_2[] pool;

    static {
        // Fills 64 pool slots at class load. The cache is of kind 1, capped at 512 entries.
        zg.a_2[] entries = new zg.a_2[64];
        for (int i = 0; i < 64; i++) {
            entries[i] = zg.d_2.a();
        }
        pool = entries;
        cache = new BoundedLruMap(64, 0.75f, true, 1);
    }
}
