/*
 * Immutable root value grouping a content list, an optional video layout, optional audio settings,
 * alarms and triggers. It supplies value equality and hashing over all five fields.
 */
package app.playlist2;

import util.Equality;

import java.util.ArrayList;

public final class Schema {
    public final ArrayList content;
    public final VideoLayout layout;
    public final AudioSettings audio;
    public final ArrayList alarms;
    public final ArrayList triggers;

    public Schema(ArrayList content, VideoLayout layout, AudioSettings audio, ArrayList alarms, ArrayList triggers) {
        this.content = content;
        this.layout = layout;
        this.audio = audio;
        this.alarms = alarms;
        this.triggers = triggers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Schema) {
            // content, alarms and triggers are dereferenced directly, so they must be non-null on
            // the receiver; layout and audio may be null.
            if (this.content.equals(((Schema)other).content)) {
                if (Equality.areEqual(this.layout, ((Schema)other).layout)) {
                    if (Equality.areEqual(this.audio, ((Schema)other).audio) && this.alarms.equals(((Schema)other).alarms) && this.triggers.equals(((Schema)other).triggers)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int contentHash = this.content.hashCode() * 31;
        VideoLayout layout = this.layout;
        int layoutHash = contentHash + (layout == null ? 0 : layout.hashCode());
        layoutHash *= 31;
        AudioSettings audio = this.audio;
        // Nests (((content*31+layout)*31+audio)*31+alarms)*31+triggers; with empty lists (hash 1)
        // and null layout and audio the result is 923553.
        return ((layoutHash + (audio == null ? 0 : audio.hashCode())) * 31 + this.alarms.hashCode()) * 31 + this.triggers.hashCode();
    }

    @Override
    public final String toString() {
        return "Schema(content=" + this.content + ", layout=" + this.layout + ", audio=" + this.audio + ", alarms=" + this.alarms + ", triggers=" + this.triggers + ")";
    }
}
