/*
 * Holds one alarm as a value: an id, three playlists for its start, active and end phases, and an
 * insertion-ordered map of per-level overrides. Equality, hashing and text are all built from
 * these five fields.
 */
package playlist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import util.Equality;

/** An alarm: start, active and end playlists and per-level overrides keyed by level name. */
public final class Alarm {
    public final int id;
    public final ArrayList startItems;
    public final ArrayList activeItems;
    public final ArrayList endItems;
    public final LinkedHashMap overrides;

    public Alarm(int id, ArrayList startItems, ArrayList activeItems, ArrayList endItems, LinkedHashMap overrides) {
        this.id = id;
        this.startItems = startItems;
        this.activeItems = activeItems;
        this.endItems = endItems;
        this.overrides = overrides;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alarm)) {
            return false;
        }
        Alarm that = (Alarm) other;
        // Alarms are equal only when the ids and all four collections match element by element;
        // map equality ignores insertion order.
        return this.id == that.id && Equality.areEqual(this.startItems, that.startItems) && Equality.areEqual(this.activeItems, that.activeItems) && Equality.areEqual(this.endItems, that.endItems) && Equality.areEqual(this.overrides, that.overrides);
    }

    @Override
    public final int hashCode() {
        // The hash starts at 0 and folds in each field with factor 31, counting null as 0, e.g. id
        // 5 with every collection null gives 5*31^4 = 4617605. The hash follows the collections'
        // current contents, so mutating them changes it.
        int hash = 0;
        hash = hash * 31 + Integer.hashCode(this.id);
        hash = hash * 31 + (this.startItems == null ? 0 : this.startItems.hashCode());
        hash = hash * 31 + (this.activeItems == null ? 0 : this.activeItems.hashCode());
        hash = hash * 31 + (this.endItems == null ? 0 : this.endItems.hashCode());
        hash = hash * 31 + (this.overrides == null ? 0 : this.overrides.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "Alarm(id=" + this.id + ", startItems=" + this.startItems + ", activeItems=" + this.activeItems + ", endItems=" + this.endItems + ", overrides=" + this.overrides + ")";
    }
}
