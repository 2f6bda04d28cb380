package app.playlist;

import render.PlaylistEntry;
import render.PlaylistItem;

/**
 * Item comparisons for list diffing; kind picks the element type: 0 is PlaylistItem, 1 is String,
 * and anything else is PlaylistEntry. a compares whole values with equals. b compares ids, except
 * for strings, where both methods use equals.
 */
public final class PlaylistDiffCallback extends w3.b_2 {
    public final int kind;

    public PlaylistDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public boolean a(Object r1, Object r2) {
        switch (kind) {
            case 0:
                return ((PlaylistItem) r1).equals((PlaylistItem) r2);
            case 1:
                return ((String) r1).equals((String) r2);
            default:
                return ((PlaylistEntry) r1).equals((PlaylistEntry) r2);
        }
    }

    @Override
    public boolean b(Object r1, Object r2) {
        switch (kind) {
            case 0:
                // Ids are compared with ==, so two items with the same id match here even when a
                // reports them unequal.
                return ((PlaylistItem) r1).entry.getId() == ((PlaylistItem) r2).entry.getId();
            case 1:
                return ((String) r1).equals((String) r2);
            default:
                return ((PlaylistEntry) r1).data.getId() == ((PlaylistEntry) r2).data.getId();
        }
    }
}
