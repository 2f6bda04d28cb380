package xl;

import java.util.LinkedHashSet;

/** Ids of the audio contents AudioScheduler has played in the current schedule run. */
public final class PlayHistory {
    public final LinkedHashSet<Integer> playedIds = new LinkedHashSet<>();
}
