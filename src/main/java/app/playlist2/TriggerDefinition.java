/*
 * Immutable trigger with an id and three playlist lists, named start, active and end. It supplies
 * value equality and hashing over all four fields.
 */
package app.playlist2;

import java.util.ArrayList;

public final class TriggerDefinition {
    public final int id;
    public final ArrayList startPlaylist;
    public final ArrayList activePlaylist;
    public final ArrayList endPlaylist;

    public TriggerDefinition(int id, ArrayList startPlaylist, ArrayList activePlaylist, ArrayList endPlaylist) {
        this.id = id;
        this.startPlaylist = startPlaylist;
        this.activePlaylist = activePlaylist;
        this.endPlaylist = endPlaylist;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TriggerDefinition) {
            if (this.id == ((TriggerDefinition) other).id) {
                // The three lists are dereferenced directly, so each must be non-null; List
                // equality makes element order significant.
                if (this.startPlaylist.equals(((TriggerDefinition) other).startPlaylist) && this.activePlaylist.equals(((TriggerDefinition) other).activePlaylist) && this.endPlaylist.equals(((TriggerDefinition) other).endPlaylist)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For id 5 and three empty lists, each with hash 1, the steps give 155, 4836, 149947 and
        // finally 149948.
        int hash = Integer.hashCode(this.id) * 31;
        hash = (hash + this.startPlaylist.hashCode()) * 31;
        hash = (hash + this.activePlaylist.hashCode()) * 31;
        return hash + this.endPlaylist.hashCode();
    }

    @Override
    public final String toString() {
        return "TriggerDefinition(id=" + this.id + ", startPlaylist=" + this.startPlaylist + ", activePlaylist=" + this.activePlaylist + ", endPlaylist=" + this.endPlaylist + ")";
    }
}
