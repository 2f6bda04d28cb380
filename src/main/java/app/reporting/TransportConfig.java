/*
 * Holds a fixed set of int dimensions, an int array and a q_2 decoder, all set once in the
 * constructor.
 */
package app.reporting;

import f1.q_2;

public final class TransportConfig {
    public final int depth;
    public final int height;
    public final int limit;
    public final int offset;
    public final int[] indices;
    public final q_2 decoder;
    public final int size;
    public final int version;
    public final int width;

    public TransportConfig(int version, int width, int[] input, int height, int depth, int offset,
                           int limit, int size, q_2 config) {
        // The constructor takes its parameters in a different order from the field declarations.
        // The third parameter goes to indices and the last one to decoder, so check positions when
        // calling it.
        this.version = version;
        this.indices = input;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.offset = offset;
        this.limit = limit;
        this.size = size;
        this.decoder = config;
    }
}
