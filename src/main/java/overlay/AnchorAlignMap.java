/*
 * Builds ordinal lookup tables once, at class load, for switches over Anchor and Paint.Align.
 */
package overlay;

import android.graphics.Paint;

// Ordinal lookup tables for switches; the published table marks right text alignment with 1.
public abstract class AnchorAlignMap {
    public static final int[] ALIGN_SWITCH_MAP;

    static {
        int[] anchorMap = new int[Anchor.values().length];
        // Catching NoSuchFieldError lets class loading finish when a constant is absent at run
        // time; that slot just stays 0.
        try {
            anchorMap[Anchor.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            anchorMap[Anchor.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // LEFT and CENTER are never set, so they read as 0.
        int[] alignMap = new int[Paint.Align.values().length];
        try {
            alignMap[Paint.Align.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        ALIGN_SWITCH_MAP = alignMap;
    }
}
