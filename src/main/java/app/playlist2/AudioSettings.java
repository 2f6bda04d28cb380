/*
 * Immutable value holding an audio slide's id, weekly schedule and slot list, compared and hashed
 * by all three fields so equal slides match in sets and maps.
 */
package app.playlist2;

import java.util.List;

/** The audio slide of a schema: its id, weekly schedule and timed slots. */
public final class AudioSettings implements Scheduled {
    public final int id;
    public final List schedule;
    public final List content;

    public AudioSettings(int id, List schedule, List content) {
        this.id = id;
        this.schedule = schedule;
        this.content = content;
    }

    @Override
    public final List getSchedule() {
        return this.schedule;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioSettings)) {
            return false;
        }
        AudioSettings that = (AudioSettings) other;
        // The lists must be non-null, and they compare element by element in order.
        return this.id == that.id && this.schedule.equals(that.schedule) && this.content.equals(that.content);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, folded with 31; with id 1 and two empty lists (each list
        // hash 1) this gives (1*31+1)*31+1 = 993.
        return (Integer.hashCode(this.id) * 31 + this.schedule.hashCode()) * 31 + this.content.hashCode();
    }

    @Override
    public final String toString() {
        return "AudioSettings(id=" + this.id + ", schedule=" + this.schedule + ", content=" + this.content + ")";
    }
}
