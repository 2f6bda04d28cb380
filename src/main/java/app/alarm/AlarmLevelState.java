/*
 * Compares the current alarm snapshot with an incoming one to choose an action: stale revisions
 * are ignored, a cleared alarm stops, an unchanged level keeps, and other changes either resume
 * the incident or start a new one. activeLevel reduces each level set to one ranked string for
 * that comparison.
 */
package app.alarm;

import java.util.Objects;
import java.util.Set;

/**
 * Alarm level state. The episode start is kept apart from the alarm id: RED→YELLOW within one
 * episode continues the same incident, while a different episode start restarts it.
 */
public final class AlarmLevelState {

    public final int alarmId;
    public final long revision;
    public final Set levels;
    public final long episodeStartedAtMs;

    public AlarmLevelState(final int alarmId, final long revision,
            final Set levels, final long episodeStartedAtMs) {
        this.alarmId = alarmId;
        this.revision = revision;
        this.levels = levels;
        this.episodeStartedAtMs = episodeStartedAtMs;
    }

    public String activeLevel() {
        // alarmId 0 means no alarm and gives an empty string; otherwise RED outranks UNKNOWN,
        // which outranks YELLOW, and a set with none of these falls back to UNKNOWN.
        if (alarmId == 0) return "";
        if (levels.contains("RED")) return "RED";
        if (levels.contains("UNKNOWN")) return "UNKNOWN";
        if (levels.contains("YELLOW")) return "YELLOW";
        return "UNKNOWN";
    }

    /** Returns the action implied by moving from this state to {@code incoming}. */
    public AlarmAction actionFor(final AlarmLevelState incoming, final boolean saferTransition) {
        // Incoming revisions of 0 or below skip this check; with a current revision of 5, incoming
        // 3 or 5 is ignored but 6 goes on.
        if (incoming.revision > 0 && incoming.revision <= revision) return AlarmAction.IGNORE;
        if (incoming.alarmId == 0) return alarmId == 0 ? AlarmAction.KEEP : AlarmAction.STOP;

        final String current = activeLevel();
        final String next = incoming.activeLevel();
        final boolean sameEpisode = incoming.alarmId == alarmId
                && incoming.episodeStartedAtMs == episodeStartedAtMs;

        if (sameEpisode && next.equals(current)) return AlarmAction.KEEP;
        // Once the level or episode differs, a safer transition resumes rather than starts.
        if (saferTransition) return AlarmAction.RESUME;

        // Example: same episode, levels {RED, YELLOW}, incoming YELLOW gives RESUME; a different
        // episode start gives START.
        final boolean continuesIncident = sameEpisode && (levels.contains(next)
                || ("RED".equals(current) && "YELLOW".equals(next)));
        return continuesIncident ? AlarmAction.RESUME : AlarmAction.START;
    }

    @Override public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmLevelState)) return false;
        final AlarmLevelState that = (AlarmLevelState) other;
        return alarmId == that.alarmId
                && revision == that.revision
                && Objects.equals(levels, that.levels)
                && episodeStartedAtMs == that.episodeStartedAtMs;
    }

    @Override public int hashCode() {
        int result = alarmId;
        result = 31 * result + Long.hashCode(revision);
        result = 31 * result + levels.hashCode();
        result = 31 * result + Long.hashCode(episodeStartedAtMs);
        return result;
    }

    @Override public String toString() {
        return "AlarmLevelState(alarmId=" + alarmId
                + ", revision=" + revision
                + ", levels=" + levels
                + ", episodeStartedAtMs=" + episodeStartedAtMs + ")";
    }
}
