/*
 * Checks AlarmLevelState.actionFor against a red state, with each candidate changing more fields.
 * A different level alone gives IGNORE, and a new second number with the same level gives KEEP.
 * Both changes together give RESUME, adding a new last number gives START, and zeroed fields with
 * no levels give STOP.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import org.junit.Test;

public class AlarmLevelStateTest {

    @Test
    public void actionForFollowsRevisionEpisodeAndLevel() {
        AlarmLevelState red = new AlarmLevelState(1, 5, Set.of("RED"), 100);
        assertEquals(AlarmAction.IGNORE, red.actionFor(new AlarmLevelState(1, 5, Set.of("YELLOW"), 100), false));
        assertEquals(AlarmAction.KEEP, red.actionFor(new AlarmLevelState(1, 6, Set.of("RED"), 100), false));
        assertEquals(AlarmAction.RESUME, red.actionFor(new AlarmLevelState(1, 6, Set.of("YELLOW"), 100), false));
        assertEquals(AlarmAction.START, red.actionFor(new AlarmLevelState(1, 6, Set.of("YELLOW"), 200), false));
        assertEquals(AlarmAction.STOP, red.actionFor(new AlarmLevelState(0, 6, Set.of(), 0), false));
    }
}
